/*
 * Shows three lists from the polled visit held by the activity's VideoSessionViewModel: admitted
 * participants, participants waiting to be admitted, and invites. Each successful poll result is
 * stored in details and then drawn by showDetails. refreshInVisit redraws from the same stored
 * details without a new poll. showDetails does nothing until both a view binding and a first
 * successful result exist. Removing a participant goes through a confirmation dialog, which calls
 * the view model and then restarts polling, so the lists change only when a later poll comes back.
 */
package com.lornevan.fmhprovider.activities.mibevo.children

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionViewModel
import com.lornevan.fmhprovider.data.models.telemed.ScheduledVisitDetails
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant
import com.lornevan.fmhprovider.databinding.FragmentVideovisitParticipantsBinding
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.show
import listadapter.ListAdapterFactory

/**
 * The Participants tab of a scheduled video visit: who is in the visit, who waits to be admitted
 * and who is invited, each list redrawn whenever the visit is polled again.
 */
class VideoSessionParticipantFragment : Fragment() {

    /**
     * Shared with the hosting activity, so this tab sees the same polled visit as anything else
     * using the activity's view model.
     */
    val videoSessionVM: VideoSessionViewModel by activityViewModels()

    /**
     * Set only between onCreateView and onDestroyView, so the fragment holds no destroyed view.
     */
    private var binding: FragmentVideovisitParticipantsBinding? = null
    /**
     * The last successful poll result; a failed poll leaves it unchanged, so the lists keep
     * showing the previous data.
     */
    private var details: ScheduledVisitDetails? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentVideovisitParticipantsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvAddInvite?.setOnClickListener { videoSessionVM.loadInvite() }
        // Tied to the view's lifecycle, so updates stop once the view is destroyed; failed
        // requests are ignored.
        videoSessionVM.scheduledVisitLiveData.observe(viewLifecycleOwner) { request ->
            if (request.isSuccessful) {
                details = request.responseCache
                showDetails()
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Redraws the lists, so the video presence of each admitted participant is current. */
    fun refreshInVisit() = showDetails()

    private fun showDetails() {
        // No view yet, or no successful poll yet, means there is nothing to draw.
        val binding = binding ?: return
        val details = details ?: return
        // Only the statuses "admitted" and "pending" are shown, so a participant with any other
        // status appears in neither list. Admitted rows are ordered by
        // ParticipantLastNameComparator, and only when it ties does ParticipantSelfFirstComparator
        // put the current user first.
        val admitted = details.mParticipants.filter { it.mStatus == "admitted" }
            .sortedWith(ParticipantLastNameComparator<VirtualAppointmentParticipant>().then(ParticipantSelfFirstComparator()))
        val waiting = details.mParticipants.filter { it.mStatus == "pending" }
            .sortedWith(WaitingLastNameComparator())
        val invites = details.mInvites.sortedWith(InviteLastNameComparator())

        // The count comes from the filtered list, so it always matches the rows bound below; this
        // list has no empty-state label.
        binding.tvParticipantsLabel.text = getString(R.string.in_visit_label, admitted.size)
        ListAdapterFactory.createAdapter(binding.rvParticipants, admitted)
            .addViewType(ParticipantItemInflater, AllParticipantsFilter, AdmittedParticipantBinder(this))

        binding.tvWaitingRoomLabel.text = getString(R.string.waiting_room_count, waiting.size)
        // The empty label is shown only when no one waits, and the list is still bound with zero
        // rows.
        if (waiting.isEmpty()) binding.tvEmptyWaitingRoomLabel.show() else binding.tvEmptyWaitingRoomLabel.hide()
        ListAdapterFactory.createAdapter(binding.rvWaitingRoom, waiting)
            .addViewType(ParticipantItemInflater, AllWaitingParticipantsFilter, WaitingParticipantBinder(this))

        binding.tvInvitedLabel.text = getString(R.string.invited_label, invites.size)
        if (invites.isEmpty()) binding.tvEmptyInvitedLabel.show() else binding.tvEmptyInvitedLabel.hide()
        ListAdapterFactory.createAdapter(binding.rvInvited, invites)
            .addViewType(ParticipantItemInflater, AllInvitesFilter, InviteBinder(this))
    }

    /** Asks before the participant is removed from the visit. */
    fun showExpelDialog(participant: VirtualAppointmentParticipant) {
        // requireActivity throws if the fragment is no longer attached when the dialog is asked
        // for.
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.expel_title)
            .setMessage(getString(R.string.expel_message, participant.fullName))
            .setPositiveButton(R.string.expel) { dialog, _ ->
                videoSessionVM.removeParticipant(participant.mAppointmentId, participant.mUserId)
                // The lists are not edited locally; the removal shows only once a later poll
                // returns the new participant set.
                videoSessionVM.restartPolling()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
