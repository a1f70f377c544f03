package com.lornevan.fmhprovider.activities.mibevo.children

import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant

/**
 * Filters a [Collection] of [VirtualAppointmentParticipant] allowing all to pass through.
 *
 * @param participant The [VirtualAppointmentParticipant].
 * @param index The index of the [VirtualAppointmentParticipant] within its collection.
 *
 * @return Always returns `true`.
 */
object AllWaitingParticipantsFilter: (VirtualAppointmentParticipant, Int) -> Boolean {
    /**
     * Both arguments are ignored, so filtering with this keeps every waiting participant and the
     * original order.
     */
    override fun invoke(
            participant: VirtualAppointmentParticipant,
            index: Int
    ): Boolean {
        return true
    }
}
