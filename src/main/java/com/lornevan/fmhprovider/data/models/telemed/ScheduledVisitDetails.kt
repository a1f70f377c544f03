/*
 * Bundles the access strings, invites, participants and appointment of one scheduled virtual
 * visit.
 */
package com.lornevan.fmhprovider.data.models.telemed

import com.google.gson.annotations.SerializedName

/**
 * The invite and participant lists default to empty when Kotlin code omits them.
 */
data class ScheduledVisitDetails(

    @SerializedName("access")
    val mAccess: String,

    @SerializedName("accessToken")
    val mAccessToken: String,

    @SerializedName("invites")
    val mInvites: List<VirtualAppointmentInvite> = emptyList(),

    @SerializedName("participants")
    val mParticipants: List<VirtualAppointmentParticipant> = emptyList(),

    @SerializedName("virtualAppointment")
    val mVirtualAppointment: VirtualAppointment,
)
