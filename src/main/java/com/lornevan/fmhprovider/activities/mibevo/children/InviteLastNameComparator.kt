/*
 * Orders invites by mLastName in ascending natural order.
 */
package com.lornevan.fmhprovider.activities.mibevo.children

import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentInvite
import java.util.Comparator

/**
 * Compares two [VirtualAppointmentInvite] objects on [VirtualAppointmentInvite.mLastName].
 */
class InviteLastNameComparator<T>: Comparator<T> {
    override fun compare(
            t1: T,
            t2: T
    ): Int {
        // Both arguments are cast, so an element that is not a VirtualAppointmentInvite throws
        // ClassCastException; compareValues ranks a null name first.
        return compareValues(
                (t1 as VirtualAppointmentInvite).mLastName,
                (t2 as VirtualAppointmentInvite).mLastName
        )
    }
}
