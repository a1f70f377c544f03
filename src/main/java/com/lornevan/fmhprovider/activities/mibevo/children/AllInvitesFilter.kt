package com.lornevan.fmhprovider.activities.mibevo.children

import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentInvite

/**
 * Filters a [Collection] of [VirtualAppointmentInvite] allowing all to pass through.
 *
 * @param invite The [VirtualAppointmentInvite].
 * @param index The index of the [VirtualAppointmentInvite] within its collection.
 *
 * @return Always returns `true`.
 */
object AllInvitesFilter: (VirtualAppointmentInvite, Int) -> Boolean {
    /**
     * Both arguments are ignored, so filtering with this keeps every invite and the original
     * order.
     */
    override fun invoke(
            invite: VirtualAppointmentInvite,
            index: Int
    ): Boolean {
        return true
    }
}
