/*
 * Gson-mapped waiting-room entry that implements IsVirtualVisitItem, exposing its consultation id
 * as the visit id and extending the default search terms. It converts two separate strings, status
 * and workflowStatus, into integer indexes through their own when blocks. Because the when blocks
 * use fixed values, any status string not listed there fails at call time rather than during
 * parsing.
 */
package com.lornevan.fmhprovider.data.models.telemed

import com.google.gson.annotations.SerializedName
import com.lornevan.fmhprovider.data.models.internal.IsVirtualVisitItem
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitPatient
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitProvider
import java.util.Date

data class WaitingRoomItem(
    @field:SerializedName("status") val status: String,
    @field:SerializedName("workflowStatus") val workflowStatus: String,
    @field:SerializedName("virtualConsultationId") val virtualConsultationId: String,
    @field:SerializedName("patient") override val patient: VirtualVisitPatient,
    @field:SerializedName("provider") override val provider: VirtualVisitProvider?,
    @field:SerializedName("healthRecordProvider") val healthRecordProvider: VirtualVisitProvider?,
    @field:SerializedName("location") val location: Location?,
    @field:SerializedName("reasonForVisit") val reasonForVisit: String,
    @field:SerializedName("statusString") val statusString: String?,
    @field:SerializedName("addedToWaitingRoomOn") val addedToWaitingRoomOn: Date?,
    @field:SerializedName("readyToStartOn") val readyToStartOn: Date?,
    @field:SerializedName("estimatedStartTime") val estimatedStartTime: Date?,
    @field:SerializedName("additionalInformation") val additionalInformation: String?,
    @field:SerializedName("startedOn") val startedOn: Date?,
    @field:SerializedName("tags") val tags: List<String>,
    @field:SerializedName("workflowStatusString") val workflowStatusString: String?,
) : IsVirtualVisitItem {
    /**
     * Holds the status strings that the join-button mapping recognises, and SOURCE retention keeps
     * the annotation out of the runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status {
        companion object {
            const val UNKNOWN = "unknown"
            const val CHECKING_IN = "checkingIn"
            const val READY_TO_START = "readyToStart"
            const val IN_PROGRESS = "inProgress"
            const val CANCELLED = "cancelled"
            const val COMPLETED = "completed"
        }
    }

    override fun getIndexOfStatusString(): Int {
        return when (workflowStatus) {
            "inProgress" -> 0
            "readyForCheckOut" -> 3
            "readyForProvider" -> 2
            "ready" -> 1
            else -> TODO("Should not be here. Add new WorkflowStatus case above")
        }
    }

    override fun getIndexOfJoinButtonString(): Int {
        return when (status) {
            Status.COMPLETED -> 3
            Status.IN_PROGRESS -> 2
            Status.READY_TO_START -> 1
            Status.CHECKING_IN -> 1
            Status.CANCELLED -> 3
            Status.UNKNOWN -> 0
            else -> TODO("Should not be here. Add new Status case above")
        }
    }

    /**
     * Satisfies the interface's visit identifier with the consultation id.
     */
    override val visitId: String
        get() = virtualConsultationId

    // Default search items followed by the non-null provider and location names
    override fun getSearchItems(): List<String?> {
        // The interface's list is kept as returned, including any nulls. For example, with a null
        // location and a health record provider, two names are appended.
        return super<IsVirtualVisitItem>.getSearchItems().plus(
            listOf(
                healthRecordProvider?.preferredName,
                healthRecordProvider?.fullName,
                location?.name
            ).filterNotNull()
        )
    }
}
