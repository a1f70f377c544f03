/*
 * Pairs a virtual appointment session status string with its appointment and organization IDs.
 */
package com.lornevan.fmhprovider.data.models.telemed

data class VirtualAppointmentUpdatedDetails (
    val mVirtualAppointmentSessionStatus: String,
    val appointmentId:String,
    val organizationId:String
)
