/*
 * Fills the shared participant row for a checked-in participant. Contact fields are hidden, then
 * name, relationship and check-in time are set. The menu is wired to a
 * ParticipantAdmitMenuListener for this participant.
 */
package com.lornevan.fmhprovider.activities.mibevo.children

import androidx.viewbinding.ViewBinding
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant
import com.lornevan.fmhprovider.databinding.ParticipantListItemBinding
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.timeWithTimeZone
import java.util.TimeZone

/**
 * Binds [VirtualAppointmentParticipant] data onto the supplied [ParticipantListItemBinding].
 *
 * @property fragment The [VideoSessionParticipantFragment] responsible for the [WaitingParticipantBinder].
 */
class WaitingParticipantBinder(private val fragment: VideoSessionParticipantFragment): (ViewBinding, VirtualAppointmentParticipant) -> Unit {
    override fun invoke(participantViewHolder: ViewBinding, participant: VirtualAppointmentParticipant) {
        val viewHolder = participantViewHolder as ParticipantListItemBinding

        viewHolder.tvEmail.hide()
        viewHolder.tvMessage.hide()
        viewHolder.tvPhone.hide()

        viewHolder.tvName.text = participant.fullName

        // indexOfRelationship must lie within the relationship array, or the lookup throws.
        viewHolder.tvRelationship.text = fragment.requireActivity().getString(
            R.string.participant_relationship,
            fragment.resources.getStringArray(R.array.virtual_appointment_participant_relationship_values)[participant.indexOfRelationship]
        )

        // The check-in time is shown in the device's default time zone, so the same instant reads
        // differently on devices set to different zones.
        viewHolder.tvInvitedStatus.text = fragment.requireActivity().getString(
            R.string.checked_in_details,
            participant.mCheckedInOn.timeWithTimeZone(
                TimeZone.getDefault()
            )
        )

        viewHolder.ivMenu.setOnClickListener(
                ParticipantAdmitMenuListener(fragment, participantViewHolder, participant)
        )
    }
}
