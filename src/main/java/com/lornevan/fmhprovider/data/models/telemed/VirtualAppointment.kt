/*
 * Holds one virtual appointment read from JSON, with Gson mapping each key through
 * @SerializedName, and turns its string statuses into integer indexes. The nested session status
 * drives getIndexOfStatusString and getIndexOfJoinButtonString, while the top-level
 * appointmentStatus drives getIndexOfAppointmentStatusString. Unrecognized strings in either index
 * lookup throw NotImplementedError.
 */
package com.lornevan.fmhprovider.data.models.telemed

import com.google.gson.annotations.SerializedName
import com.lornevan.fmhprovider.data.models.internal.IsVirtualVisitItem
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitPatient
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitProvider
import java.util.Date

data class VirtualAppointment(
	@SerializedName("appointmentId") val appointmentId: String,
	@SerializedName("appointmentTypeName") val appointmentTypeName: String,
	@SerializedName("appointmentInterfaceType") val appointmentInterfaceType: String,
	@SerializedName("appointmentTypeCode") val appointmentTypeCode: String,
	@SerializedName("appointmentTime") val appointmentTime: Date,
	@SerializedName("appointmentTimeUtc") val appointmentTimeUTC: Date,
	@SerializedName("appointmentStatus") val appointmentStatus: String,
	@SerializedName("isPendingCancellation") val isPendingCancellation: Boolean,
	@SerializedName("patient") override val patient: VirtualVisitPatient,
	@SerializedName("provider") override val provider: VirtualVisitProvider,
	@SerializedName("organizationId") val organizationID: String,
	@SerializedName("duration") val duration: String,
	@SerializedName("virtualAppointmentSession") val virtualAppointmentSession: VirtualAppointmentSession,
	@SerializedName("attachments") val attachments: List<VirtualVisitAttachment>?
) : IsVirtualVisitItem {
	/**
	 * Exposes appointmentId as the visit id that IsVirtualVisitItem requires.
	 */
	override val visitId: String
		get() = appointmentId

	/**
	 * Maps the session status to an index whose numbers don't follow case order, so "completed"
	 * gives 5 and "systemCompleted" gives 7; any other string throws.
	 */
	override fun getIndexOfStatusString() : Int {
		return when(virtualAppointmentSession.status) {
			"unknown" -> 0
			"ready" -> 3
			"inProgress" -> 4
			"systemCompleted" -> 7
			"completed" -> 5
			"cancelled" -> 6
			"new" -> 1
			"checkingIn" -> 2
			else -> throw NotImplementedError("An operation is not implemented: Should not be here. Add new Status case above."
							+ " The actual `NEW` status doesn't belong here. Use `indexOfAppointmentStatusString` and `virtual_appointments_session_status_values` instead")
		}
	}

	/**
	 * Indexes appointmentStatus in the same order as the Status constants below, so "noShow" gives
	 * 6; unknown values throw.
	 */
	fun getIndexOfAppointmentStatusString(): Int {
		return when(appointmentStatus) {
			"scheduled" -> 0
			"arrived" -> 1
			"cancelled" -> 2
			"deleted" -> 3
			"pending" -> 4
			"rescheduled" -> 5
			"noShow" -> 6
			else -> throw NotImplementedError("An operation is not implemented: Should not be here. Add new Status case above")
		}
	}

	/**
	 * Returns 1 for "ready", 2 for "inProgress" and 0 for every other session status, so it never
	 * throws.
	 */
	override fun getIndexOfJoinButtonString(): Int {
		return when(virtualAppointmentSession.status) {
			"ready" -> 1
			"inProgress" -> 2
			else -> 0
		}
	}

	/**
	 * Source retention keeps this annotation out of compiled code; its constants repeat the
	 * appointmentStatus strings.
	 */
	@Retention(AnnotationRetention.SOURCE)
	internal annotation class Status {
		companion object {
			const val SCHEDULED = "scheduled"
			const val ARRIVED = "arrived"
			const val CANCELLED = "cancelled"
			const val DELETED = "deleted"
			const val PENDING = "pending"
			const val RESCHEDULED = "rescheduled"
			const val NO_SHOW = "noShow"
		}
	}
}
