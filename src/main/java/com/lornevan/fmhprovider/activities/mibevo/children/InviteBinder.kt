/*
 * Fills the shared participant row layout for a pending invite rather than a joined participant.
 * Name and relationship always show, while email, phone and notes show only when present. The
 * status line combines the last-sent date, time and inviter, and the menu opens an
 * InviteMenuClickListener.
 */
package com.lornevan.fmhprovider.activities.mibevo.children

import androidx.viewbinding.ViewBinding
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentInvite
import com.lornevan.fmhprovider.databinding.ParticipantListItemBinding
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.show
import com.lornevan.fmhprovider.utility.extensions.monthDayYearString
import com.lornevan.fmhprovider.utility.extensions.timeWithTimeZone
import java.util.TimeZone

/**
 * Binds [VirtualAppointmentInvite] data onto the supplied [ParticipantListItemBinding].
 *
 * @property fragment The [VideoSessionParticipantFragment] responsible for the [InviteBinder].
 */
class InviteBinder(private val fragment: VideoSessionParticipantFragment): (ViewBinding, VirtualAppointmentInvite) -> Unit {
    override fun invoke(participantViewHolder: ViewBinding, invite: VirtualAppointmentInvite) {
        val viewHolder = participantViewHolder as ParticipantListItemBinding

        viewHolder.tvName.text = invite.getFullName()

        // The relationship label indexes the resource array with getIndexOfRelationship, which
        // must fall within the array.
        viewHolder.tvRelationship.text = fragment.requireActivity().getString(
                R.string.participant_relationship,
                fragment.resources.getStringArray(R.array.virtual_appointment_participant_relationship_values)[invite.getIndexOfRelationship()]
        )

        // A null field hides its view and leaves the view's earlier text in place.
        invite.mEmail?.let {
            viewHolder.tvEmail.text = it
            viewHolder.tvEmail.show()
        } ?: viewHolder.tvEmail.hide()

        invite.mMobileNumber?.let {
            viewHolder.tvPhone.text = it.toString()
            viewHolder.tvPhone.show()
        } ?: viewHolder.tvPhone.hide()

        invite.mNotes?.let {
            viewHolder.tvMessage.text = it
            viewHolder.tvMessage.show()
        } ?: viewHolder.tvMessage.hide()

        // Only an explicit true picks the resent wording; false and null both use the plain
        // invited wording. The same timestamp feeds both the date and the time arguments, with the
        // time in the device's default zone.
        viewHolder.tvInvitedStatus.text = fragment.requireActivity().getString(
            if (invite.mIsResent == true) {
                R.string.resent_invited_details
            } else {
                R.string.invited_details
            },
            invite.mLastSentDateTime.monthDayYearString(),
            invite.mLastSentDateTime.timeWithTimeZone( TimeZone.getDefault()),
            invite.mInvitedBy
        )

        // The listener is rebuilt on every bind, so it always holds the invite currently shown in
        // this row.
        viewHolder.ivMenu.setOnClickListener(
                InviteMenuClickListener(fragment, participantViewHolder, invite)
        )
    }
}
