package com.lornevan.fmhprovider.activities.mibevo.children

import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant
import com.lornevan.fmhprovider.data.services.SessionState
import java.util.Comparator

/**
 * Compares two [VirtualAppointmentParticipant] objects so that the current user, if present in the input,
 * is ordered before all other participants.
 */
class ParticipantSelfFirstComparator<T>: Comparator<T> {
    override fun compare(
            t1: T,
            t2: T
    ): Int {
        // The current user maps to false and everyone else to true. false sorts before true, so
        // the current user comes first and others tie at 0.
        return compareValues(
            (t1 as VirtualAppointmentParticipant).mUserId != SessionState.user?.id,
            (t2 as VirtualAppointmentParticipant).mUserId != SessionState.user?.id
        )
    }
}
