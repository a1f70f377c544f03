/*
 * Orders participants by mLastName, ascending.
 */
package com.lornevan.fmhprovider.activities.mibevo.children

import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant
import java.util.Comparator

/**
 * Compares two [VirtualAppointmentParticipant] objects on [VirtualAppointmentParticipant.mLastName].
 */
class ParticipantLastNameComparator<T>: Comparator<T> {
    override fun compare(
            t1: T,
            t2: T
    ): Int {
        // An element of any other type throws ClassCastException at the cast; compareValues ranks
        // a null name before any other.
        return compareValues(
                (t1 as VirtualAppointmentParticipant).mLastName,
                (t2 as VirtualAppointmentParticipant).mLastName
        )
    }
}
