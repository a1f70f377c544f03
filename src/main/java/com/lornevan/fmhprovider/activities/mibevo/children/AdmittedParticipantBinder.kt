/*
 * Fills a participant row for someone already in the video session, reading the fragment's
 * videoSessionVM and SessionState. After resetting visibility it sets the presence icon, join
 * time, name and relationship label, then attaches a ParticipantExpelMenuListener. The menu stays
 * hidden on the session user's own row and on OrganizationUser rows.
 */
package com.lornevan.fmhprovider.activities.mibevo.children

import androidx.viewbinding.ViewBinding
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.databinding.ParticipantListItemBinding
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.show
import com.lornevan.fmhprovider.utility.extensions.timeWithTimeZone
import java.util.TimeZone

/**
 * Binds [VirtualAppointmentParticipant] data onto the supplied [ParticipantListItemBinding].
 *
 * @property fragment The [VideoSessionParticipantFragment] responsible for the [AdmittedParticipantBinder].
 */
class AdmittedParticipantBinder(private val fragment: VideoSessionParticipantFragment): (ViewBinding, VirtualAppointmentParticipant) -> Unit {
    override fun invoke(participantViewHolder: ViewBinding, participant: VirtualAppointmentParticipant) {
        val viewHolder = participantViewHolder as ParticipantListItemBinding

        // Visibility is reset first so the branches below only flip the exceptions, and nothing
        // from an earlier bind of this binding remains.
        viewHolder.tvEmail.hide()
        viewHolder.tvMessage.hide()
        viewHolder.tvPhone.hide()
        viewHolder.ivVideoPresence.hide()
        viewHolder.ivMenu.show()

        // An empty activeFmhUserIds list leaves the icon hidden.
        if (fragment.videoSessionVM.activeFmhUserIds.any { fmhUserId -> fmhUserId == participant.mUserId }) {
            viewHolder.ivVideoPresence.show()
        }

        // With no join time, the format receives an empty string instead of null.
        viewHolder.tvInvitedStatus.text = fragment.getString(
                R.string.joined_details,
                participant.mJoinedVideoSessionOn?.
                    timeWithTimeZone(TimeZone.getDefault()) ?: ""
        )

        viewHolder.tvName.text = participant.fullName

        // The self check comes first, so the session user reads as me even with an
        // OrganizationUser relationship; other rows need indexOfRelationship to lie within the
        // array's bounds.
        viewHolder.tvRelationship.text = when {
            participant.mUserId == SessionState.user?.id -> {
                viewHolder.ivMenu.hide()

                fragment.requireActivity().getString(
                        R.string.participant_relationship,
                        fragment.requireActivity().getString(R.string.me)
                )
            }
            // Uses the name of the pair's second entry, or the first entry's name when the second
            // is null.
            participant.mRelationship == "OrganizationUser" -> {
                viewHolder.ivMenu.hide()

                fragment.requireActivity().getString(
                R.string.participant_relationship,
                    (
                        SessionState
                            .selectedOrgAndChildPair
                            .second?.name ?: SessionState.selectedOrgAndChildPair.first?.name
                    )
                )
            }
            else -> fragment.requireActivity().getString(
                    R.string.participant_relationship,
                    fragment.resources.getStringArray(R.array.virtual_appointment_participant_relationship_values)[participant.indexOfRelationship]
            )
        }

        viewHolder.ivMenu.setOnClickListener(
            ParticipantExpelMenuListener(fragment, participantViewHolder, participant)
        )
    }
}
