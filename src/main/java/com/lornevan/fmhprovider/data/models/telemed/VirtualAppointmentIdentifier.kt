/*
 * Pairs an appointment id with its organization id as one value.
 */
package com.lornevan.fmhprovider.data.models.telemed

data class VirtualAppointmentIdentifier(
	val appointmentId: String,
	val organizationId: String,
)
