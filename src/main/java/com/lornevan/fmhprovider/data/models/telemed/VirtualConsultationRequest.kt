/*
 * Describes a virtual consultation request that Gson reads from and writes to JSON, binding each
 * property to its key through @SerializedName. It also groups string constants named for the
 * status, billing status and check-in status fields in three nested holders.
 */
package com.lornevan.fmhprovider.data.models.telemed

import com.google.gson.annotations.SerializedName
import com.lornevan.fmhprovider.data.models.shared.ReasonForVisit
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitPatient
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitProvider
import java.util.Date

/**
 * Gson sets properties by reflection rather than through this constructor, so a key missing from
 * the JSON can leave even a non-null property such as id or patient holding null. Only status,
 * provider, location, workflowStatus, healthRecordProvider and tags are var and can be reassigned
 * after parsing; copy() is the way to change the others.
 */
data class VirtualConsultationRequest(
    @SerializedName(value = "waitingRoomId") val waitingRoomId: String,
    @SerializedName("status") var status: String,
    @SerializedName("checkInStatus") val checkInStatus: String,
    @SerializedName("billingStatus") val billingStatus: String,
    @SerializedName("wasRequestedByProxy") val wasRequestedByProxy: Boolean,
    @SerializedName("formServiceSubmissionDto") val formServiceSubmissionDto: String?,
    @SerializedName("id") val id: String,
    @SerializedName("patient") val patient: VirtualVisitPatient,
    @SerializedName("provider") var provider: VirtualVisitProvider?,
    @SerializedName(value = "location") var location: Location?,
    @SerializedName("workflowStatus") var workflowStatus: String,
    @SerializedName("reasonForVisit") val reasonForVisit: ReasonForVisit,
    @SerializedName("healthRecordProvider") var healthRecordProvider: VirtualVisitProvider?,
    @SerializedName("tags") var tags: List<String>?,
    @SerializedName("additionalInformation") val additionalInformation: String?,
    @SerializedName("organizationId") val organizationId: String,
    @SerializedName("videoSessionId") val videoSessionId: String?,
    @SerializedName("videoStartedOn") val videoStartedOn: Date?,
    @SerializedName("createdOn") val createdOn: Date?,
    @SerializedName("lastModifiedOn") val lastModifiedOn: Date?,
    @SerializedName("startTime") val startTime: Date?,
    @SerializedName("estimatedStartTime") val estimatedStartTime: Date?,
    @SerializedName("statusString") val statusString: String?,
    @SerializedName("checkInStatusString") val checkInStatusString: String?,
    @SerializedName("billingStatusString") val billingStatusString: String?,
    @SerializedName("attachments") val attachments: List<VirtualVisitAttachment>?,
    @SerializedName("notificationToPatient") val notificationToPatient: String?,
    @SerializedName("requesterId") val requesterId: String?,
    @SerializedName("patientReadyOn") val patientReadyOn: Date?,
    @SerializedName("endedOn") val endedOn: Date?,
) {

    // SOURCE retention drops this annotation at compile time, so it only serves as a namespace for
    // its constants. The status property is a plain String and accepts any value, not just these.
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status {
        companion object {
            const val NEW = "new"
            const val CHECKING_IN = "checkingIn"
            const val SUBMITTED = "submitted"
            /**
             * The value "inProgress" is also BillingStatus.IN_PROGRESS, so always refer to it
             * through its enclosing class to keep its meaning clear.
             */
            const val IN_PROGRESS = "inProgress"
            const val COMPLETED = "completed"
            const val CANCELLED = "cancelled"
            const val UNKNOWN = "unknown"
        }
    }

    // Works the same way as Status: a compile-time-only namespace for billingStatus strings, with
    // no check on the property itself.
    @Retention(AnnotationRetention.SOURCE)
    annotation class BillingStatus {
        companion object {
            const val NONE = "none"
            const val IN_PROGRESS = "inProgress"
            const val SUCCEEDED = "succeeded"
            const val FAILED = "failed"
        }
    }

    // The constants are plain strings, so their declaration order carries no meaning in code;
    // nothing here ranks one check-in step before another.
    @Retention(AnnotationRetention.SOURCE)
    annotation class CheckInStatus {
        companion object {
            const val TERMS_OF_SERVICE = "termsOfService"
            const val CONTACT_INFORMATION = "contactInformation"
            const val ORGANIZATION = "organization"
            const val REASON_FOR_VISIT = "reasonForVisit"
            const val AUDIO_VIDEO_SETTINGS = "audioVideoSettings"
            const val BILLING = "billing"
            const val BILLING_SUMMARY = "billingSummary"
        }
    }
}
