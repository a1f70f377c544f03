/*
 * Shows one on-demand visit and lets the user edit it. Patient, insurance, contact, pharmacy,
 * attachment and timeline details from the consultation request are read-only, while location,
 * assignee, status, provider and tags can be changed. The companion's newInstance stores the
 * visit, the listener and the save callback in static fields that the instance reads later, so it
 * must run before the fragment is created. onActivityCreated connects each section to
 * EditVisitViewModel's LiveData. Each picker passes the user's choice to an update call on the
 * view model, and the observers redraw the widgets from the result. Save calls updateVisit, then
 * either dismisses and runs the save callback or shows the on-demand queue.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.custom.BaseSearchDialogFragment
import com.lornevan.fmhprovider.activities.custom.BaseSearchDialogFragment.LiveDataSearchController
import com.lornevan.fmhprovider.activities.custom.BaseSearchDialogFragment.PairSearchController
import com.lornevan.fmhprovider.activities.post_login.PostLoginListener
import com.lornevan.fmhprovider.activities.post_login.helpers.PostLoginFragmentDef
import com.lornevan.fmhprovider.activities.mibevo.children.VideoSessionAttachmentsFragment
import com.lornevan.fmhprovider.data.models.telemed.VirtualConsultationRequest
import com.lornevan.fmhprovider.data.models.telemed.VirtualOfficeSettings
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomItem
import com.lornevan.fmhprovider.data.models.telemed.WorkflowStatus
import com.lornevan.fmhprovider.data.models.shared.PatientDisplay
import com.lornevan.fmhprovider.databinding.TagsListItemBinding
import com.lornevan.fmhprovider.databinding.ViewQueueOnDemandEditVisitBinding
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.isTablet
import com.lornevan.fmhprovider.utility.extensions.timeWithNoTimeZone
import com.lornevan.fmhprovider.utility.extensions.updateActionBar
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Can appear either as a dialog (tablets) or as a full fragment passed to the listener; the
 * showsDialog branches in the title bar and save code pick the matching behaviour.
 */
@AndroidEntryPoint
class EditVisitDialogFragment : Hilt_EditVisitDialogFragment() {

    /**
     * These fields belong to the class, not the instance, so every EditVisitDialogFragment sees
     * the values from the most recent newInstance call. Reading any of them before newInstance has
     * run throws UninitializedPropertyAccessException.
     */
    companion object {
        /**
         * Used to show child screens on phones and to move to the queue after saving outside
         * dialog mode; it is public, so other code can reassign it.
         */
        lateinit var listener: PostLoginListener
        private lateinit var onSaveCompleted: () -> Unit
        private lateinit var waitingRoomItem: WaitingRoomItem

        /**
         * Sets the three shared fields before building the fragment, because onActivityCreated and
         * the click handlers read them rather than fragment arguments.
         */
        fun newInstance(
            waitingRoomItem: WaitingRoomItem,
            listener: PostLoginListener,
            onSaveCompleted: () -> Unit
        ): EditVisitDialogFragment {

            EditVisitDialogFragment.listener = listener
            EditVisitDialogFragment.waitingRoomItem = waitingRoomItem
            EditVisitDialogFragment.onSaveCompleted = onSaveCompleted

            return EditVisitDialogFragment()
        }
    }

    /**
     * Inflated on first access from the fragment's layoutInflater, which overrides the binding
     * property of the superclass; every setup method below reads views through it.
     */
    override val binding: ViewQueueOnDemandEditVisitBinding by lazy {
        ViewQueueOnDemandEditVisitBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this fragment, so the pickers, observers and save button all share one view model
     * instance for as long as the fragment lives.
     */
    val viewModel: EditVisitViewModel by viewModels<EditVisitViewModel>()

    /**
     * Holds the tag chips; its contents are replaced only by the viewModel.tags observer, and the
     * click and touch handlers read it to learn the current tags.
     */
    private val itemAdapter = ItemAdapter<TagItem<TagsListItemBinding>>()
    private val fastAdapter =
        FastAdapter.with<TagItem<TagsListItemBinding>>(
            itemAdapter
        )

    private val title: String by lazy {
        getString(R.string.visit_details)
    }

    /**
     * The index of each entry must match WorkflowStatus.Util.getIndex, because the status observer
     * and the status picker both turn statuses into positions in this array.
     */
    private val localizedStatusOptions: Array<String> by lazy {
        resources.getStringArray(R.array.workflow_status_values)
    }

    /**
     * Connects the tag list to viewModel.tags and gives three ways to edit it: tapping a chip
     * removes it, and both the select icon and a tap on the empty list open the multi-choice
     * dialog.
     */
    private fun setupTags() {

        FlexboxLayoutManager(context)
            .apply {
                flexDirection = FlexDirection.ROW
            }

        // The list that is displayed uses a FlexboxLayoutManager with default settings, so the
        // chips wrap across lines.
        binding.rvTags.layoutManager = FlexboxLayoutManager(context)
        binding.rvTags.adapter = fastAdapter

        // One drawable supplies both the horizontal and the vertical divider, which spaces the
        // chips in both directions; if the drawable resolves to null, no dividers are added.
        ContextCompat
            .getDrawable(requireContext(), R.drawable.flex_divider)
            ?.let {
                DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
                    .apply {
                        setDrawable(it)
                    }
                    .also(binding.rvTags::addItemDecoration)

                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                    .apply {
                        setDrawable(it)
                    }
                    .also(binding.rvTags::addItemDecoration)
            }

        // Rebuilds the chips from each emitted tag list. The click handler below does not edit the
        // adapter itself, so what the chips show always follows the view model.
        viewModel.tags.observe(this) { tags ->
            itemAdapter.set(tags.map { TagItem(it, TagsListItemBinding::inflate) }, false, null)
        }

        // Clicking a tag removes it from the visit
        fastAdapter.onClickListener = { _, adapter, item, _ ->
            adapter.adapterItems
                .filter { it != item }
                .map { it.visitTag }
                .let(viewModel::updateTags)

            true
        }

        // Opens the full tag picker even when tags already exist, so the user can add or remove
        // several at once.
        binding.ivSelectTags.setOnClickListener {
            openTagSelections()
        }

        // On a finger lift over an empty list, the tag picker opens, so the empty area acts as a
        // button. The handler returns true for every event, so the list consumes all touches it
        // receives.
        binding.rvTags.setOnTouchListener { _, motionEvent ->

            when (motionEvent.action) {

                MotionEvent.ACTION_UP -> {
                    if (itemAdapter.adapterItemCount == 0) {
                        openTagSelections()
                    }
                }
            }

            true
        }
    }

    /**
     * Builds a searchable picker whose items come from viewModel.assigneesLiveData, then shows it
     * as a child dialog on tablets or through listener.showOnTop otherwise.
     */
    private fun openAssigneeSelections() {

        object : LiveDataSearchController {

            /**
             * Relaunches setupAssignees in lifecycleScope when the user dismisses a load error, so
             * the list is requested again.
             */
            override fun onErrorAcknowledged(e: Throwable?) {
                lifecycleScope.launch {
                    viewModel.setupAssignees()
                }
            }

            override fun onItemSelected(comparisonString: String) {
                viewModel.updateAssignee(comparisonString)
            }

            /**
             * Maps each response to a Result of (userId, display name) pairs sorted by name. The
             * display name is preferredName, or fullName when preferredName is null, so user "7"
             * with only fullName "B" becomes ("7", "B") and sorts after ("3", "A"). A failed
             * request becomes Result.failure with its exception.
             */
            override val itemsLiveData: LiveData<Result<List<Pair<String?, String>>>> =
                viewModel
                    .assigneesLiveData
                    .map { request ->
                        with(request) {
                            when (isSuccessful) {

                                true -> {
                                    responseCache
                                        .map { it.userId to (it.preferredName ?: it.fullName) }
                                        .sortedBy { pair -> pair.second }
                                        .let { Result.success(it) }
                                }

                                else -> {
                                    Result.failure(exception)
                                }
                            }
                        }
                    }

            /**
             * Read once when the picker is built, so the picker marks the assignee that is current
             * at that moment; a null value means nothing is preselected.
             */
            override val selectedItemId: String? =
                viewModel.assigneeLiveData.value
                    ?.userId

            override val title: String =
                getString(R.string.assigned_to)
        }
            .let { controller ->
                BaseSearchDialogFragment(controller)
            }
            .run {

                // The same branching appears in every picker below: tablets nest the picker in
                // childFragmentManager, and phones hand it to the listener.
                when {

                    this@EditVisitDialogFragment.isTablet() -> {
                        show(this@EditVisitDialogFragment.childFragmentManager, null)
                    }

                    else -> {
                        listener.showOnTop(this)
                    }
                }
            }
    }

    /**
     * Works like the assignee picker, except that it has no error-retry handler and its items come
     * from the virtual office settings.
     */
    private fun openLocationSelections() {

        object : LiveDataSearchController {

            override fun onItemSelected(comparisonString: String) {
                viewModel.updateLocation(comparisonString)
            }

            override val itemsLiveData: LiveData<Result<List<Pair<String?, String>>>> =
                viewModel
                    .virtualOfficeSettingsLiveData
                    .map { request ->
                        with(request) {
                            when (isSuccessful) {

                                true -> {
                                    // Casts responseCache to VirtualOfficeSettings, so a
                                    // successful response of another type throws
                                    // ClassCastException. Locations keep their server order as
                                    // (id, name) pairs and are not sorted.
                                    responseCache
                                        .let { it as VirtualOfficeSettings }
                                        .locations
                                        .map { it.id to it.name }
                                        .let { Result.success(it) }
                                }

                                else -> {
                                    Result.failure(exception)
                                }
                            }
                        }
                    }

            /**
             * Taken from the current location value when the picker is built; the picker passes
             * the chosen id to updateLocation.
             */
            override val selectedItemId: String? =
                viewModel.locationLiveData.value?.id

            override val title: String =
                getString(R.string.location)
        }
            .let { controller ->
                BaseSearchDialogFragment(controller)
            }
            .run {

                when {

                    this@EditVisitDialogFragment.isTablet() -> {
                        show(this@EditVisitDialogFragment.childFragmentManager, null)
                    }

                    else -> {
                        listener.showOnTop(this)
                    }
                }
            }
    }

    /**
     * Picks from the fixed localized status list without search, so no network request is
     * involved.
     */
    private fun openStatusSelections() {

        object : PairSearchController {

            override fun onItemSelected(comparisonString: String) {
                viewModel.updateStatus(comparisonString)
            }

            /**
             * Keys are array positions as strings. An array of "A", "B", "C" gives ("0","A"),
             * ("1","B"), ("2","C"), and updateStatus receives the chosen key, such as "1".
             */
            override val itemPairs =
                localizedStatusOptions
                    .mapIndexed { index, it -> index.toString() to it }

            /**
             * Search is turned off because the status list is short and fixed.
             */
            override val searchEnabled: Boolean =
                false

            /**
             * Converts the current WorkflowStatus to the same index-string key used in itemPairs,
             * so the picker highlights it; it is null when no status is set.
             */
            override val selectedItemId: String? =
                viewModel.statusLiveData
                    .value
                    ?.let { WorkflowStatus.Util.getIndex(it) }
                    ?.toString()


            override val title: String =
                getString(R.string.status)
        }
            .let { controller ->
                BaseSearchDialogFragment(controller)
            }
            .run {

                when {

                    this@EditVisitDialogFragment.isTablet() -> {
                        show(this@EditVisitDialogFragment.childFragmentManager, null)
                    }

                    else -> {
                        listener.showOnTop(this)
                    }
                }
            }
    }

    /**
     * Opens the tag dialog once the virtual office settings arrive. If the LiveData already holds
     * a value, observe delivers it right away and the dialog opens immediately.
     */
    private fun openTagSelections() {

        // Clears earlier observers first, so repeated taps on the tag controls do not pile up
        // observers that would each open a dialog on the same emission.
        viewModel.virtualOfficeSettingsLiveData.removeObservers(this)
        viewModel.virtualOfficeSettingsLiveData
            .observe(this) { request ->
                when (request.isSuccessful) {

                    true -> {

                        // The tag names currently shown, used only to pre-check matching entries
                        // in the dialog.
                        val items = itemAdapter.adapterItems.map { it.visitTag }

                        // Every tag defined in the office settings, in the order the settings list
                        // them, becomes one dialog row; the cast throws if responseCache is not
                        // VirtualOfficeSettings.
                        val tags = (request.responseCache as VirtualOfficeSettings)
                            .tags
                            .map { it.name }
                            .toTypedArray()

                        // Pre-checks each office tag already on the visit. Office tags "A", "B",
                        // "C" with visit tags ["B"] give [false, true, false].
                        val selection = BooleanArray(tags.size) { index ->
                            items.contains(tags[index])
                        }

                        // The platform multi-choice dialog writes each toggle back into selection,
                        // so the empty item listener is enough, and Done sends the checked names,
                        // in office order, to updateTags. Cancel discards the toggles, and
                        // setCancelable(false) leaves the two buttons as the only way to close the
                        // dialog.
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.tags)
                            .setMultiChoiceItems(tags, selection) { _, _, _ -> }
                            .setCancelable(false)
                            .setNegativeButton(R.string.cancel) { _, _ -> }
                            .setPositiveButton(R.string.done) { _, _ ->
                                viewModel.updateTags(tags.filterIndexed { index, _ -> selection[index] })
                            }
                            .show()

                    }
                    false -> Unit
                }
            }
    }

    /**
     * Shows the assignee's preferred name or full name, opens the assignee picker on tap, and
     * clears the assignee through updateAssignee(null).
     */
    private fun setupAssigneeSpinner() {

        viewModel.assigneeLiveData
            .observe(this) { provider ->
                binding.stvAssignee.getTextView().text = provider?.let { it.preferredName ?: it.fullName }
            }

        binding.stvAssignee.setOnClickListener {
            openAssigneeSelections()
        }

        binding.stvAssignee.setOnClearListener {
            viewModel.updateAssignee(null)
        }
    }

    /**
     * Opens the attachment list for this visit, found by the visitId of the stored waiting room
     * item, using the same tablet-or-listener display rule as the pickers.
     */
    private fun setupAttachmentsViewer() {

        binding.ivViewAttachments.setOnClickListener {

            VideoSessionAttachmentsFragment
                .newInstance(waitingRoomItem.visitId)
                .run {
                    when {

                        this@EditVisitDialogFragment.isTablet() -> {
                            show(this@EditVisitDialogFragment.childFragmentManager, null)
                        }

                        else -> {
                            listener.showOnTop(this)
                        }
                    }
                }
        }
    }

    /**
     * Fills the read-only sections from the consultation request. On success, each section is
     * filled and hidden when it has no content; on failure, a non-cancelable alert appears whose
     * OK button closes this fragment.
     */
    private fun setupConsultationObserver() {

        viewModel.consultationRequestLiveData.observe(this) { request ->
            when (request.isSuccessful) {

                true -> {

                    // Casts responseCache to VirtualConsultationRequest; a successful response of
                    // another type throws ClassCastException.
                    val consult = (request.responseCache as VirtualConsultationRequest)

                    // Reason for Visit

                    binding.tvReasonForVisit.text = consult.reasonForVisit.name

                    // Patient Info

                    consult
                        .apply {
                            patient
                                .run {

                                    // Built inside run, so the last expression, string, becomes
                                    // the value passed to tvPatientInfo.
                                    var string = ""

                                    // The first line is the patient's name; the remaining fields
                                    // follow on a new line.
                                    string += getDisplayString(PatientDisplay.LAST_FIRST_PREFERRED)

                                    // Adds a line break before the DOB/age, sex and MRN line, so
                                    // the view shows "name" and then those details below it.
                                    string += buildString {
                                        appendLine()
                                        append(
                                            getDisplayString(
                                                listOf(PatientDisplay.DOB_AGE, PatientDisplay.SEX, PatientDisplay.MRN),
                                                requireContext()
                                            )
                                        )
                                    }

                                    string
                                }
                                .let { binding.tvPatientInfo.text = it }
                        }

                    // Insurance

                    consult.patient
                        .getDisplayString(PatientDisplay.INSURANCE)
                        .let { insurance ->

                            binding
                                .tvInsuranceTitle
                                .visibility =
                                when {

                                    // The title and the value are shown or hidden together. A
                                    // blank insurance string, including whitespace only, hides
                                    // both, so no heading appears without content.
                                    insurance.isNotBlank() -> {
                                        View.VISIBLE
                                    }

                                    else -> {
                                        View.GONE
                                    }
                                }

                            binding
                                .tvInsurance
                                .visibility =
                                when {

                                    insurance.isNotBlank() -> {
                                        View.VISIBLE
                                    }

                                    else -> {
                                        View.GONE
                                    }
                                }

                            binding
                                .tvInsurance
                                .text = insurance
                        }

                    // Gender

                    consult.patient
                        .getDisplayString(PatientDisplay.GENDER_IDENTITY, requireContext())
                        .let {
                            binding.tvGenderInfo.text = it
                        }

                    // Email Address

                    consult.patient
                        .getDisplayString(PatientDisplay.EMAIL)
                        .let { email ->

                            binding
                                .tvEmailTitle
                                .visibility =
                                when {

                                    email.isNotBlank() -> {
                                        View.VISIBLE
                                    }

                                    else -> {
                                        View.GONE
                                    }
                                }

                            binding
                                .tvEmail
                                .visibility =
                                when {

                                    email.isNotBlank() -> {
                                        View.VISIBLE
                                    }

                                    else -> {
                                        View.GONE
                                    }
                                }

                            binding.tvEmail.text = email
                        }

                    // Preferred Contact

                    consult.patient
                        .getDisplayString(PatientDisplay.PREFERRED_NUMBER)
                        .let {
                            binding.tvPreferredContact.text = it
                        }

                    // Pharmacy Name and Contact

                    consult.patient
                        .run {

                            // Keeps only the pharmacy name and contact that are present. Name "P"
                            // with contact null gives "P"; if there is no preferred pharmacy, both
                            // are null and the empty result hides the section.
                            listOfNotNull(
                                preferredPharmacy?.name,
                                preferredPharmacy?.contactInformation
                            )
                                .joinToString(separator = "\n")
                        }
                        .let { pharmacy ->

                            binding
                                .tvPharmacyTitle
                                .visibility =
                                when {

                                    pharmacy.isNotBlank() -> {
                                        View.VISIBLE
                                    }

                                    else -> {
                                        View.GONE
                                    }
                                }

                            binding
                                .tvPharmacy
                                .visibility =
                                when {

                                    pharmacy.isNotBlank() -> {
                                        View.VISIBLE
                                    }

                                    else -> {
                                        View.GONE
                                    }
                                }

                            binding.tvPharmacy.text = pharmacy
                        }

                    // Attachments

                    consult.attachments
                        ?.joinToString(separator = "\n", transform = { it.name })
                        .let { attachments ->

                            binding
                                .attachmentsLayout
                                .visibility =
                                when {

                                    // A null attachment list gives a null string and an empty list
                                    // gives "", so in both cases isNullOrBlank is true and the
                                    // whole attachments layout is hidden.
                                    attachments.isNullOrBlank().not() -> {
                                        View.VISIBLE
                                    }

                                    else -> {
                                        View.GONE
                                    }
                                }

                            binding.tvAttachments.text = attachments
                        }

                    // Description and timeline are only shown once the patient has checked in

                    consult
                        .patientReadyOn
                        ?.timeWithNoTimeZone()
                        ?.let { getString(R.string.check_in_time, it) }
                        .let { timeline ->

                            when {

                                // The description and timeline views are updated only when
                                // patientReadyOn is set. Otherwise they keep whatever visibility
                                // and text they already had.
                                timeline.isNullOrBlank().not() -> {

                                    // Description

                                    consult
                                        .additionalInformation.orEmpty()
                                        .let { description ->

                                            binding
                                                .tvDescriptionTitle
                                                .visibility =
                                                when {

                                                    // Missing additional information becomes "" through
                                                    // orEmpty, which hides the description title and
                                                    // text.
                                                    description.isNotEmpty() -> {
                                                        View.VISIBLE
                                                    }

                                                    else -> {
                                                        View.GONE
                                                    }
                                                }

                                            binding
                                                .tvDescription
                                                .visibility =
                                                when {

                                                    description.isNotEmpty() -> {
                                                        View.VISIBLE
                                                    }

                                                    else -> {
                                                        View.GONE
                                                    }
                                                }

                                            binding.tvDescription.text = description
                                        }

                                    // Timeline

                                    consult
                                        .startTime
                                        ?.timeWithNoTimeZone()
                                        ?.let { getString(R.string.started_time, it) }
                                        .let { startedTime ->

                                            listOfNotNull(
                                                timeline,
                                                startedTime
                                            )
                                                .joinToString(separator = "\n")
                                        }
                                        .let { timelineText ->

                                            binding
                                                .tvTimelineTitle
                                                .visibility =
                                                when {

                                                    // The text has one or two lines. A check-in time
                                                    // alone gives one line, and with a startTime the
                                                    // started line follows a newline.
                                                    timelineText.isNotEmpty() -> {
                                                        View.VISIBLE
                                                    }

                                                    else -> {
                                                        View.GONE
                                                    }
                                                }

                                            binding
                                                .tvTimeline
                                                .visibility =
                                                when {

                                                    timelineText.isNotEmpty() -> {
                                                        View.VISIBLE
                                                    }

                                                    else -> {
                                                        View.GONE
                                                    }
                                                }

                                            binding.tvTimeline.text = timelineText
                                        }
                                }
                            }
                        }
                }

                else -> {

                    // Closing this alert dismisses the whole fragment, so the user does not stay
                    // on a screen whose details failed to load.
                    AlertDialog
                        .Builder(requireContext())
                        .setTitle(R.string.error_occurred)
                        .setMessage(R.string.problem_loading_visit_details)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok) { _, _ ->
                            dismiss()
                        }
                        .show()
                }
            }
        }
    }

    /**
     * Shows the location name or nothing, opens the location picker on tap, and clears the
     * location through updateLocation(null).
     */
    private fun setupLocationSpinner() {

        viewModel.locationLiveData.observe(this) { location ->
            binding.stvLocation.getTextView().text = location?.name
        }

        binding.stvLocation.setOnClickListener {
            openLocationSelections()
        }

        binding.stvLocation.setOnClearListener {
            viewModel.updateLocation(null)
        }
    }

    /**
     * The provider field is edited through a separate paged search screen instead of the shared
     * search dialog; clearing it calls updateProvider(null).
     */
    private fun setupProviderSpinner() {

        viewModel.providerLiveData.observe(this) { provider ->
            binding.stvProvider.getTextView().text = provider?.let { it.preferredName ?: it.fullName }
        }

        binding.stvProvider.setOnClickListener {

            // The new screen receives this fragment.
            PagedProviderSearchFragment.newInstance(this)
                .run {

                    when {

                        this@EditVisitDialogFragment.isTablet() -> {
                            show(this@EditVisitDialogFragment.childFragmentManager, null)
                        }

                        else -> {
                            listener.showOnTop(this)
                        }
                    }
                }
        }

        binding.stvProvider.setOnClearListener {
            viewModel.updateProvider(null)
        }
    }

    /**
     * Saves the visit, then leaves the screen in a way that suits how it was shown.
     */
    private fun setupSaveButton() {

        binding.btnSave.setOnClickListener {
            // Runs in lifecycleScope, so dismiss and navigation happen only after updateVisit
            // returns, and the coroutine is cancelled if this fragment's lifecycle ends first.
            lifecycleScope.launch {

                viewModel.updateVisit()

                // showsDialog is false when the fragment sits in a container instead of a dialog.
                // In that case the listener switches back to the on-demand queue, and
                // onSaveCompleted is not called.
                when (showsDialog) {

                    true -> {
                        dismiss()
                        onSaveCompleted()
                    }

                    else -> {
                        listener.displaySupportedFragment(PostLoginFragmentDef.ON_DEMAND_QUEUE)
                    }
                }
            }
        }
    }

    /**
     * Shows the localized label of the current status and opens the status picker on tap.
     */
    private fun setupStatusSpinner() {

        viewModel.statusLiveData.observe(this) { status ->
            if (status == null) return@observe
            // Indexes localizedStatusOptions with WorkflowStatus.Util.getIndex, so an index beyond
            // the array would throw; null statuses return early and leave the old text.
            binding
                .stvStatus
                .text =
                localizedStatusOptions[WorkflowStatus.Util.getIndex(status)]
        }

        binding.stvStatus.setOnClickListener {
            openStatusSelections()
        }
    }

    /**
     * As a dialog, the fragment uses its own toolbar with a close icon; otherwise it hides that
     * toolbar and puts the title on the activity's action bar.
     */
    private fun setupTitleBar() {

        when (showsDialog) {

            true -> {
                binding.toolbar.toolbar.title = title

                binding.toolbar.toolbar.setNavigationIcon(R.drawable.x)
                binding.toolbar.toolbar.setNavigationOnClickListener {
                    dismiss()
                }
            }

            else -> {
                binding.toolbar.toolbar.hide()
                updateActionBar(title)
            }
        }
    }

    /**
     * The view model is given the stored waiting room item before the consultation observer is
     * attached, and all setup must run after newInstance has filled the companion fields.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Title Bar
        setupTitleBar()

        // Consultation
        viewModel.setupConsultation(waitingRoomItem)
        // Observers here and in the setup calls below use this fragment as the lifecycle owner, so
        // they stop delivering once the fragment is destroyed.
        setupConsultationObserver()

        // Spinners
        setupLocationSpinner()
        setupAssigneeSpinner()
        setupStatusSpinner()
        setupProviderSpinner()

        // Tags
        setupTags()

        // Attachments
        setupAttachmentsViewer()

        // Save Button
        setupSaveButton()
    }

    /**
     * When the fragment becomes visible again after being hidden, the title bar setup runs again
     * so the title is restored.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        when (hidden) {

            false -> {
                setupTitleBar()
            }
            true -> Unit
        }
    }
}
