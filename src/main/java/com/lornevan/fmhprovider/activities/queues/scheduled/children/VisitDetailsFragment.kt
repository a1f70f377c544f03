/*
 * Shows the details of one scheduled virtual visit: a summary of the appointment, the patient,
 * participants already in the visit, the waiting room, attachments and invites. newInstance stores
 * the visit in the fragment arguments and the listener in the companion object, and onCreate reads
 * the visit back. onViewCreated sets up the title bar, asks the view model to load the visit and
 * then observes appointmentRequest. Each successful result rebuilds every section and reveals the
 * content, while a failure shows a dialog that cannot be cancelled. Confirming an expel asks the
 * view model to remove the participant and load again, so the observer redraws the screen.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.post_login.PostLoginListener
import com.lornevan.fmhprovider.activities.mibevo.children.VideoSessionAttachmentsFragment
import com.lornevan.fmhprovider.data.models.organizations.Organization
import com.lornevan.fmhprovider.data.models.telemed.ScheduledVisitDetails
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant
import com.lornevan.fmhprovider.data.models.telemed.VirtualVisitAttachment
import com.lornevan.fmhprovider.data.models.shared.PatientDisplay
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.databinding.ParticipantListItemBinding
import com.lornevan.fmhprovider.databinding.ViewQueueScheduledVisitDetailsBinding
import com.lornevan.fmhprovider.utility.extensions.dayMonthYearString
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.isTablet
import com.lornevan.fmhprovider.utility.extensions.modelArgument
import com.lornevan.fmhprovider.utility.extensions.modelArguments
import com.lornevan.fmhprovider.utility.extensions.show
import com.lornevan.fmhprovider.utility.extensions.timeWithNoTimeZone
import com.lornevan.fmhprovider.utility.extensions.timeWithTimeZone
import com.lornevan.fmhprovider.utility.extensions.updateActionBar
import dagger.hilt.android.AndroidEntryPoint
import listadapter.ListAdapterFactory
import java.util.TimeZone

/**
 * The class can be shown either as a dialog or embedded in a host; setupTitleBar picks the title
 * handling from showsDialog.
 */
@AndroidEntryPoint
class VisitDetailsFragment : Hilt_VisitDetailsFragment() {
    companion object {
        /**
         * The listener lives in the companion object, so every instance shares the one passed to
         * the most recent newInstance call, or the host that attached one last. Reading it before
         * either throws UninitializedPropertyAccessException.
         */
        lateinit var listener: PostLoginListener

        /**
         * Every call replaces the shared listener, so instances created earlier also report to the
         * newest listener.
         */
        fun newInstance(virtualAppointment: VirtualAppointment, listener: PostLoginListener): VisitDetailsFragment {
            this.listener = listener
            // The visit is kept in the arguments, so a fragment that the system re-creates, as
            // after a rotation, shows it again.
            return VisitDetailsFragment().apply { arguments = modelArguments("appointment", virtualAppointment) }
        }
    }

    /**
     * Assigned in onCreate from the arguments, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var virtualAppointment: VirtualAppointment

    /**
     * A host context that implements PostLoginListener replaces the listener set by newInstance;
     * any other host leaves the current listener in place.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? PostLoginListener)?.let { listener = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key "appointment" must match the one newInstance writes, or the visit cannot be read
        // back.
        virtualAppointment = modelArgument("appointment")
    }
    /**
     * The binding is inflated on first access with the fragment's layoutInflater, and the same
     * instance is kept for the life of this object.
     */
    override val binding by lazy {
        ViewQueueScheduledVisitDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Row factory shared by all three participant lists; it ignores the view type because each
     * list registers only one type, and it inflates without attaching so the list can add the row
     * itself.
     */
    private val participantItem = { parent: ViewGroup, _: Int ->
        ParticipantListItemBinding.inflate(layoutInflater, parent, false)
    }

    val viewModel: VisitDetailsViewModel by viewModels()

    /**
     * The title bar is applied again each time the fragment becomes visible after being hidden,
     * and not only when its view is first created.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) {
            setupTitleBar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar()
        // The load starts before the observer is registered; the observer is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.setupAppointment(virtualAppointment = virtualAppointment)
        setupObservers()
    }


    private fun setupObservers() {
        // A successful request carries its data in responseCache, which is cast to
        // ScheduledVisitDetails; a value of any other type throws ClassCastException here.
        viewModel.appointmentRequest.observe(viewLifecycleOwner) { request ->
            if(request.isSuccessful) {
                (request.responseCache as ScheduledVisitDetails).let { details ->
                    binding.tvApptDetails.text =
                            requireActivity().getString(
                                    R.string.appt_details,
                                    details.mVirtualAppointment.appointmentTypeName,
                                    details.mVirtualAppointment.appointmentTime.dayMonthYearString(),
                                    details.mVirtualAppointment.appointmentTime.timeWithNoTimeZone()
                            )
                    // The first line is the patient's name, and the second joins age, sex and MRN.
                    details.mVirtualAppointment.patient.let { patient ->
                        StringBuilder().append(patient.getDisplayString(PatientDisplay.LAST_FIRST_PREFERRED))
                                .append("\n")
                                .append(
                                        patient.getDisplayString(
                                                listOf(PatientDisplay.DOB_AGE, PatientDisplay.SEX, PatientDisplay.MRN),
                                                requireContext()
                                        )
                                )
                                .toString().let {
                                    binding.tvPatientDetails.text = it
                                }
                        binding.tvGenderDetails.text = patient.getDisplayString(PatientDisplay.GENDER_IDENTITY, requireContext())
                    }
                    // Every section is filled in before the progress bar is hidden and the content
                    // is shown, so the content never appears half built.
                    showInVisit(details)
                    showWaitingRoom(details)
                    showAttachments(details.mVirtualAppointment.attachments)
                    setupInvites(details)
                    binding.progressBar.hide()
                    binding.contentLayout.show()
                }
            } else {
                // The dialog cannot be dismissed by back or an outside tap, so OK is the only way
                // out; its handler gets this fragment.
                AlertDialog.Builder(requireContext())
                        .setTitle(R.string.error_occurred)
                        .setMessage(R.string.problem_loading_visit_details)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, ExitDialogClickListener(this))
                        .show()
            }
        }
    }

    private fun setupTitleBar() {
        // As a dialog, the fragment's own toolbar gets the title and an X icon that dismisses it;
        // when embedded, that toolbar is hidden and the host's action bar shows the title.
        if(showsDialog) {
            binding.toolbar.toolbar.title = getString(R.string.visit_details)
            binding.toolbar.toolbar.setNavigationIcon(R.drawable.x)
            binding.toolbar.toolbar.setNavigationOnClickListener {
                dismiss()
            }
        } else {
            binding.toolbar.toolbar.hide()
            updateActionBar(title = getString(R.string.visit_details))
        }
    }

    private fun setupInvites(details: ScheduledVisitDetails) {
        // The label counts every invite; with 3 invites, invited_label is formatted with 3.
        binding.tvInvitedLabel.text = requireActivity().getString(R.string.invited_label, details.mInvites.size)
        // With no invites the list is hidden and the empty message shown, and the add button uses
        // the first-invite wording rather than the "another" wording.
        if(details.mInvites.isEmpty()) {
            binding.rvInvited.hide()
            binding.tvNoneInvited.show()
            binding.tvAddInvite.text = requireActivity().getString(R.string.add_invite)
        } else {
            binding.tvNoneInvited.hide()
            binding.rvInvited.show()
            binding.tvAddInvite.text = requireActivity().getString(R.string.add_another_invite)
            // Invites are listed sorted by last name.
            ListAdapterFactory.createAdapter(binding.rvInvited, details.mInvites.sortedBy { invite -> invite.mLastName })
                    .addViewType(
                            participantItem,
                            { _, _ -> true },
                            { participant, item ->
                                (participant as ParticipantListItemBinding).let { binding ->
                                    binding.tvName.text = item.getFullName()
                                    // The relationship text comes from a string array indexed by
                                    // getIndexOfRelationship, so an index outside that array
                                    // throws.
                                    binding.tvRelationship.text = requireActivity().getString(
                                            R.string.participant_relationship,
                                            resources.getStringArray(R.array.virtual_appointment_participant_relationship_values)[item.getIndexOfRelationship()]
                                    )
                                    if(item.mEmail.isNullOrBlank()) {
                                        binding.tvEmail.hide()
                                    } else binding.tvEmail.run { text = item.mEmail; show() }
                                    // A null mobile number makes the whole expression null, so the
                                    // phone row is hidden.
                                    if(!item.mMobileNumber?.toString().isNullOrBlank()) {
                                        binding.tvPhone.run { text = item.mMobileNumber.toString(); show() }
                                    } else binding.tvPhone.hide()
                                    if(item.mNotes.isNullOrBlank()) {
                                        binding.tvMessage.hide()
                                    } else binding.tvMessage.run { text = item.mNotes; show() }
                                    // mIsResent must be exactly true for the resent wording; false
                                    // or null uses the invited wording. Both show the last sent
                                    // date, the time in the device time zone and who sent the
                                    // invite.
                                    binding.tvInvitedStatus.text =
                                            if(item.mIsResent == true) {
                                                requireActivity().getString(R.string.resent_invited_details, item.mLastSentDateTime.dayMonthYearString(), item.mLastSentDateTime.timeWithTimeZone(TimeZone.getDefault()), item.mInvitedBy)
                                            } else {
                                                requireActivity().getString(R.string.invited_details, item.mLastSentDateTime.dayMonthYearString(), item.mLastSentDateTime.timeWithTimeZone(TimeZone.getDefault()), item.mInvitedBy)
                                            }
                                    // The menu handler receives this fragment, the row binding and
                                    // the invite it belongs to.
                                    binding.ivMenu.setOnClickListener(InviteMenuClickListener(this, binding, item))
                                }
                            }
                    )
        }
        // The add-invite handler is set whether or not invites exist; it passes the current visit,
        // null and false to the shared listener.
        binding.tvAddInvite.setOnClickListener {
            listener.displayScheduledInviteFragment(
                    virtualAppointment,
                    null,
                    false
            )
        }
    }

    /**
     * A null or empty list hides the whole attachments section.
     */
    private fun showAttachments(attachments: List<VirtualVisitAttachment>?) {
        if(attachments.isNullOrEmpty()) {
            binding.attachmentsLayout.hide()
        } else {
            binding.tvAttachmentsLabel.text = requireActivity().getString(R.string.attachments_label, attachments.size)
            // Names are shown one per line, so the attachments "a.pdf" and "b.jpg" become
            // "a.pdf\nb.jpg".
            binding.tvAttachments.text = attachments.joinToString("\n") { it.name }
            binding.ivViewAttachments.setOnClickListener {
                // Attachments are loaded by the visit's visitId. On a tablet they open as a dialog
                // in this fragment's child manager; otherwise the listener places the fragment on
                // top.
                VideoSessionAttachmentsFragment.newInstance(scheduledId = virtualAppointment.visitId).let { fragment ->
                    if(isTablet()) {
                        fragment.show(childFragmentManager, null)
                    } else {
                        listener.showOnTop(fragment)
                    }
                }
            }
        }
    }

    private fun showInVisit(details: ScheduledVisitDetails) {
        // Only participants whose status is exactly "admitted" are listed as in the visit; if
        // there are none, the label and the list are hidden.
        val admittedParticipants = details.mParticipants.filter { participant -> participant.mStatus == "admitted" }
        if(details.mParticipants.isEmpty() || admittedParticipants.isEmpty()) {
            binding.tvInVisitLabel.hide()
            binding.rvInVisit.hide()
        } else {
            binding.tvInVisitLabel.show()
            binding.rvInVisit.show()
            binding.tvInVisitLabel.text = requireActivity().getString(R.string.in_visit_label, admittedParticipants.size)
            // The label shows the admitted count, and the rows are sorted by last name.
            ListAdapterFactory.createAdapter(binding.rvInVisit, admittedParticipants.sortedBy { participant -> participant.mLastName })
                    .addViewType(
                            participantItem,
                            { _, _ -> true },
                            { participant, item ->
                                (participant as ParticipantListItemBinding).let { binding ->
                                    binding.tvName.text = item.fullName
                                    binding.tvRelationship.text =
                                            if(item.mUserId == SessionState.user?.id) {
                                                getString(
                                                        R.string.participant_relationship,
                                                        getString(R.string.me)
                                                )
                                            } else {
                                                // Every index other than 8 is looked up in the
                                                // relationship string array.
                                                if(item.indexOfRelationship != 8) {
                                                    requireActivity().getString(
                                                            R.string.participant_relationship,
                                                            resources.getStringArray(R.array.virtual_appointment_participant_relationship_values)[item.indexOfRelationship]
                                                    )
                                                } else {
                                                    // Relationship index 8 is labelled with the selected organization's name
                                                    requireActivity().getString(
                                                            R.string.participant_relationship,
                                                            (SessionState.selectedOrgAndChildPair.second as Organization?)?.name ?: (SessionState.selectedOrgAndChildPair.first as Organization?)?.name ?: ""
                                                    )
                                                }
                                            }
                                    binding.tvEmail.hide()
                                    binding.tvPhone.hide()
                                    binding.tvMessage.hide()
                                    // The joined time is shown in the device time zone; a missing
                                    // join time gives an empty argument.
                                    binding.tvInvitedStatus.text = getString(R.string.joined_details, item.mJoinedVideoSessionOn?.timeWithTimeZone(TimeZone.getDefault()) ?: "")
                                    // The menu on rows of admitted participants uses the expel
                                    // handler.
                                    binding.ivMenu.setOnClickListener(ParticipantExpelMenuListener(this, binding, item))
                                }
                            }
                    )
        }
    }

    private fun showWaitingRoom(details: ScheduledVisitDetails) {
        // Participants whose status is "pending" make up the waiting room.
        val waitingParticipants = details.mParticipants.filter { participant -> participant.mStatus == "pending" }
        // isOpen is true only when the session status is exactly "inProgress"; it is passed to
        // each row's admit handler.
        val isOpen = details.mVirtualAppointment.virtualAppointmentSession.status == "inProgress"
        if(details.mParticipants.isEmpty() || waitingParticipants.isEmpty()) {
            binding.tvWaitingRoomLabel.hide()
            binding.rvWaitingRoom.hide()
        } else {
            binding.tvWaitingRoomLabel.show()
            binding.rvWaitingRoom.show()
            // The label joins the waiting room text, a space and the formatted count, so 2 waiting
            // participants give the label followed by waiting_room_count formatted with 2.
            binding.tvWaitingRoomLabel.text =
                    SpannableStringBuilder(getString(R.string.waiting_room_label))
                            .append(" ")
                            .append(getString(R.string.waiting_room_count, waitingParticipants.size))
            // The list filters mParticipants for "pending" again, which gives the same
            // participants as waitingParticipants, sorted by last name.
            ListAdapterFactory.createAdapter(binding.rvWaitingRoom, details.mParticipants.filter { participant -> participant.mStatus == "pending" }
                    .sortedBy { participant -> participant.mLastName })
                    .addViewType(
                            participantItem,
                            {_, _ -> true},
                            { participant, item ->
                                (participant as ParticipantListItemBinding).let { binding ->
                                    binding.tvName.text = item.fullName
                                    binding.tvRelationship.text = requireActivity().getString(
                                            R.string.participant_relationship,
                                            resources.getStringArray(R.array.virtual_appointment_participant_relationship_values)[item.indexOfRelationship]
                                    )
                                    // The check-in time is shown in the device time zone.
                                    binding.tvInvitedStatus.text = requireActivity().getString(
                                            R.string.checked_in_details,
                                            item.mCheckedInOn.timeWithTimeZone(tz = TimeZone.getDefault())
                                    )
                                    binding.tvMessage.hide()
                                    binding.tvPhone.hide()
                                    binding.tvEmail.hide()
                                    // Each row's admit handler receives the row binding, the
                                    // participant and whether the session is open.
                                    binding.ivMenu.setOnClickListener(ParticipantAdmitMenuListener(this, binding, item, isOpen))
                                }
                            }
                    )
        }
    }

    /**
     * Called from outside this class, such as by a row's expel menu handler. Confirming asks the
     * view model to remove the participant by appointment and user id and then to load the visit
     * again; the new result reaches setupObservers, which rebuilds every section.
     */
    fun showExpelDialog(participant: VirtualAppointmentParticipant) {
        AlertDialog.Builder(requireActivity())
                .setTitle(R.string.expel_title)
                .setMessage(getString(R.string.expel_message, participant.fullName))
                .setPositiveButton(R.string.expel) { dialog, _ ->
                    viewModel.removeParticipant(apptId = participant.mAppointmentId, participantId = participant.mUserId)
                    // The reload is requested right after the removal request, without waiting
                    // here for the removal to finish.
                    viewModel.setupAppointment(virtualAppointment = virtualAppointment)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }
}
