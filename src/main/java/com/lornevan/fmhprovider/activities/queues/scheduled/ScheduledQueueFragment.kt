/*
 * Shows the scheduled virtual appointments held by ScheduledViewModel as a searchable list, with a
 * header child fragment above it. The org and child-org selections from the activity-scoped
 * PostLoginViewModel are forwarded into this fragment's own view model, which emits the list and
 * any errors back through LiveData. Queue refreshing is started on resume or when the fragment is
 * shown, and stopped on pause or when it is hidden. Row actions either go through the
 * PostLoginListener found at attach time, start a video session, or open a confirmation dialog
 * that ends the visit.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.base.BaseActivity
import com.lornevan.fmhprovider.activities.post_login.PostLoginListener
import com.lornevan.fmhprovider.activities.post_login.PostLoginViewModel
import com.lornevan.fmhprovider.activities.queues.shared.QueueItem
import com.lornevan.fmhprovider.activities.queues.shared.QueueItemModel
import com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionActivity
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment
import com.lornevan.fmhprovider.databinding.ViewQueueBaseBinding
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.isTablet
import com.lornevan.fmhprovider.utility.extensions.show
import com.lornevan.fmhprovider.utility.extensions.updateActionBar
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ModelAdapter
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class ScheduledQueueFragment : Hilt_ScheduledQueueFragment() {

    /**
     * This model is scoped to the fragment and owns the queue, search and refresh state. The one
     * below is scoped to the activity, so its org selection is shared with the other screens of
     * that activity.
     */
    private val queueViewModel: ScheduledViewModel by viewModels()
    private val postLoginViewModel: PostLoginViewModel by activityViewModels()

    /**
     * Assigned in onAttach. The row click lambdas below read it, so they only work once the
     * fragment has been attached.
     */
    private lateinit var listener: PostLoginListener
    /**
     * Assigned in setupQueue during onActivityCreated. onSaveInstanceState reads it, so it must
     * have been set up by the time state is saved.
     */
    private lateinit var fastAdapter: FastAdapter<QueueItemModel>

    /**
     * This no-argument Handler binds to the looper of the thread that creates the fragment. It is
     * passed to every row model.
     */
    private val handler = Handler()

    /**
     * The view is inflated once, on first access and with no parent. Every later access returns
     * the same binding.
     */
    override val binding: ViewQueueBaseBinding by lazy { ViewQueueBaseBinding.inflate(layoutInflater, null, false) }

    /***************************** Lifecycle Methods *****************************/

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried first and the host context second. If neither implements
        // PostLoginListener, attaching fails with ClassCastException.
        listener = parentFragment as? PostLoginListener ?: context as? PostLoginListener
            ?: throw ClassCastException("$context or $parentFragment must implement PostLoginActivityListener")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateActionBar(getString(R.string.scheduled_visits_title))
        // The progress bar stays visible until the first queue emission hides it in setupQueue's
        // observer.
        binding.progressBar.show()
        // The header is added only on first creation. On recreation the child fragment manager
        // restores it, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            addHeader()
        }
        setupQueue(savedInstanceState)
        observeQueueUpdatesForErrors()
        // The observers are tied to the view lifecycle, so LiveData sends the current ids again
        // each time the view is recreated.
        postLoginViewModel.selectedOrgIdLiveData.observe(viewLifecycleOwner, { id ->
            queueViewModel.updateSelectedOrgId(id)
        })
        postLoginViewModel.selectedChildOrgIdLiveData.observe(viewLifecycleOwner, { id ->
            queueViewModel.updateSelectedChildOrgId(id)
        })
    }

    /**
     * Show and hide transactions do not pause or resume the fragment. Polling is therefore started
     * and stopped here as visibility changes.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            queueViewModel.stopRefreshingQueue()
        } else {
            queueViewModel.startRefreshingQueue()
            // On tablets the action bar title is not reset when the fragment is shown again.
            if (!isTablet()) {
                updateActionBar(getString(R.string.scheduled_visits_title))
            }
        }
    }

    override fun onPause() {
        queueViewModel.stopRefreshingQueue()
        super.onPause()
    }

    override fun onResume() {
        queueViewModel.startRefreshingQueue()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // FastAdapter writes its state into the bundle. setupQueue hands the restored bundle back
        // after the items are set.
        fastAdapter.saveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /***************************** Private Methods *****************************/

    private fun addHeader() {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            add(R.id.header_fragment, ScheduledHeaderFragment())
        }
    }

    /**
     * The index picks the action. 0 opens the invite screen for the appointment, 1 or 2 start a
     * video visit, and any other value does nothing. The cast throws if the host activity is not a
     * BaseActivity.
     */
    private val joinClickListener: (QueueItem) -> Unit = { item ->
        when (item.indexOfJoinVisitButtonString) {
            0 -> listener.displayScheduledInviteFragment(item.getItem<VirtualAppointment>(), null, true)
            1, 2 -> {
                VideoSessionActivity.startVideoVisit(requireActivity() as BaseActivity, appointment = item.getItem<VirtualAppointment>())
            }
        }
    }

    /**
     * The option is matched by its localized label, so labels must come from these same string
     * resources. An unmatched label is ignored.
     */
    private val presentVisitOptionsDialog: (String, QueueItem) -> Unit = { string, queueItem ->
        when (string) {
            getString(R.string.end_visit) -> presentEndVisitDialog(queueItem.getItem<VirtualAppointment>())
            getString(R.string.invite) -> listener.displayScheduledInviteFragment(queueItem.getItem<VirtualAppointment>(), null, true)
            getString(R.string.visit_details) -> listener.displayVisitDetailsFragment(queueItem.getItem<VirtualAppointment>())
        }
    }

    private fun presentEndVisitDialog(virtualAppointment: VirtualAppointment) {
        val builder = AlertDialog.Builder(requireContext())
        with(builder) {
            setTitle(R.string.end_visit)
            setMessage(R.string.end_visit_message)
            // Since the dialog is not cancelable, it can only be closed with one of its two
            // buttons.
            setCancelable(false)
            setPositiveButton(R.string.end_visit_affirmative) { dialog, _ ->
                queueViewModel.endVisit(virtualAppointment)
                // After asking to end the visit, polling is restarted before the dialog is
                // dismissed.
                queueViewModel.startRefreshingQueue()
                dialog.dismiss()
            }
            setNegativeButton(R.string.end_visit_negative, CancelClickListener)
            show()
        }
    }

    private fun setupQueue(bundle: Bundle?) {
        binding.queueFilterInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke sends the whole filter text to the view model, which passes null
                // on if the text is null. The filtered result comes back through
                // patientQueueLiveData.
                queueViewModel.updateSearchString(s?.toString())
            }
        })
        // Wraps each queue item into its list row model
        val modelAdapter = ModelAdapter<QueueItem, QueueItemModel> { model: QueueItem ->
            QueueItemModel(model, handler, resources, joinClickListener, presentVisitOptionsDialog)
        }
        fastAdapter = FastAdapter.with(listOf(modelAdapter))
        binding.queueItemList.setAdapter(fastAdapter)
        binding.queueItemList.setLayoutManager(LinearLayoutManager(requireContext()))
        queueViewModel.patientQueueLiveData.observe(viewLifecycleOwner, { patients ->
            if (patients != modelAdapter.adapterItems.map { it.model }) {
                Timber.d("Updating Scheduled Visits Queue")
                modelAdapter.set(patients)
                // The bundle from onActivityCreated is reapplied after every change. It is null on
                // first creation.
                fastAdapter.withSavedInstanceState(bundle)
            }
            if (patients.isEmpty()) {
                // An empty filter means nobody is waiting. Typed text means the search matched
                // nothing.
                val text = when {
                    binding.queueFilterInput.text.isEmpty() -> R.string.none_waiting_svv
                    else -> R.string.refine_search
                }
                binding.tvResultTitle.text = getString(R.string.no_results)
                binding.tvResultMessage.text = getString(text)
                binding.queueMessageContainer.show()
            } else {
                binding.queueMessageContainer.hide()
            }
            // The progress bar is hidden on any emission, including an empty one.
            binding.progressBar.hide()
        })
    }

    private fun observeQueueUpdatesForErrors() {
        queueViewModel.responseErrorLiveData.observe(viewLifecycleOwner, { error ->
            if (error != null) {
                Timber.d(error)
                binding.tvResultTitle.text = getString(R.string.error_occurred)
                binding.tvResultMessage.text = getString(R.string.please_try_again)
                binding.queueMessageContainer.show()
            }
        })
    }
}
