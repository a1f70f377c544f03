package com.lornevan.fmhprovider.data.models.telemed

import a6.b_2
import com.lornevan.fmhprovider.data.models.internal.IsVirtualVisitItem
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitPatient
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitProvider
import java.util.Date

/**
 * Waiting-room entry. status picks the join button index and workflowStatus picks the status
 * string index.
 */
data class WaitingRoomItem(
    @field:b_2("status") val status: String,
    @field:b_2("workflowStatus") val workflowStatus: String,
    @field:b_2("virtualConsultationId") val virtualConsultationId: String,
    @field:b_2("patient") override val patient: VirtualVisitPatient,
    @field:b_2("provider") override val provider: VirtualVisitProvider?,
    @field:b_2("healthRecordProvider") val healthRecordProvider: VirtualVisitProvider?,
    @field:b_2("location") val location: Location?,
    @field:b_2("reasonForVisit") val reasonForVisit: String,
    @field:b_2("statusString") val statusString: String?,
    @field:b_2("addedToWaitingRoomOn") val addedToWaitingRoomOn: Date?,
    @field:b_2("readyToStartOn") val readyToStartOn: Date?,
    @field:b_2("estimatedStartTime") val estimatedStartTime: Date?,
    @field:b_2("additionalInformation") val additionalInformation: String?,
    @field:b_2("startedOn") val startedOn: Date?,
    @field:b_2("tags") val tags: List<String>,
    @field:b_2("workflowStatusString") val workflowStatusString: String?,
) : IsVirtualVisitItem {
    /**
     * Source-only annotation that groups the status strings matched in getIndexOfJoinButtonString.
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

    /**
     * Checking-in and ready-to-start share index 1, and completed and cancelled share 3. Any other
     * status throws NotImplementedError.
     */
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

    override fun getVisitId(): String {
        return virtualConsultationId
    }

    // Default search items followed by the non-null provider and location names
    override fun getSearchItems(): List<String> {
        // The names come from healthRecordProvider, not from the overridden provider property.
        return super<IsVirtualVisitItem>.getSearchItems().plus(
            listOf(
                healthRecordProvider?.preferredName,
                healthRecordProvider?.fullName,
                location?.name
            ).filterNotNull()
        )
    }
}
