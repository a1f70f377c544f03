/*
 * Identifies a virtual appointment by appointment and organization IDs; the user ID may be null.
 */
package com.lornevan.fmhprovider.data.models.telemed

data class VirtualAppointmentUserIdentifier(
    val appointmentId:String,
    val organizationId:String,
    val userId:String?
)
