package com.lornevan.fmhprovider.data.models.telemed

import a6.b_2
import com.lornevan.fmhprovider.data.models.shared.ReasonForVisit
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitPatient
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitProvider
import java.util.Date

/**
 * As a data class, equals and hashCode cover the var properties too (status, provider, location,
 * workflowStatus, healthRecordProvider, tags). Changing one while an instance is a hash key breaks
 * the lookup. copy() shares the lists and Dates.
 */
data class VirtualConsultationRequest(
    @b_2(value = "waitingRoomId") val waitingRoomId: String,
    @b_2("status") var status: String,
    @b_2("checkInStatus") val checkInStatus: String,
    @b_2("billingStatus") val billingStatus: String,
    @b_2("wasRequestedByProxy") val wasRequestedByProxy: Boolean,
    @b_2("formServiceSubmissionDto") val formServiceSubmissionDto: String?,
    @b_2("id") val id: String,
    @b_2("patient") val patient: VirtualVisitPatient,
    @b_2("provider") var provider: VirtualVisitProvider?,
    @b_2(value = "location") var location: Location?,
    @b_2("workflowStatus") var workflowStatus: String,
    @b_2("reasonForVisit") val reasonForVisit: ReasonForVisit,
    @b_2("healthRecordProvider") var healthRecordProvider: VirtualVisitProvider?,
    @b_2("tags") var tags: List<String>?,
    @b_2("additionalInformation") val additionalInformation: String?,
    @b_2("organizationId") val organizationId: String,
    @b_2("videoSessionId") val videoSessionId: String?,
    @b_2("videoStartedOn") val videoStartedOn: Date?,
    @b_2("createdOn") val createdOn: Date?,
    @b_2("lastModifiedOn") val lastModifiedOn: Date?,
    @b_2("startTime") val startTime: Date?,
    @b_2("estimatedStartTime") val estimatedStartTime: Date?,
    @b_2("statusString") val statusString: String?,
    @b_2("checkInStatusString") val checkInStatusString: String?,
    @b_2("billingStatusString") val billingStatusString: String?,
    @b_2("attachments") val attachments: List<VirtualVisitAttachment>?,
    @b_2("notificationToPatient") val notificationToPatient: String?,
    @b_2("requesterId") val requesterId: String?,
    @b_2("patientReadyOn") val patientReadyOn: Date?,
    @b_2("endedOn") val endedOn: Date?,
) {

    // SOURCE retention keeps these annotations out of compiled code, so nothing checks them at
    // runtime. status stays a plain String and may hold values not listed here.
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status {
        companion object {
            const val NEW = "new"
            const val CHECKING_IN = "checkingIn"
            const val SUBMITTED = "submitted"
            const val IN_PROGRESS = "inProgress"
            const val COMPLETED = "completed"
            const val CANCELLED = "cancelled"
            const val UNKNOWN = "unknown"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class BillingStatus {
        companion object {
            const val NONE = "none"
            /**
             * Status.IN_PROGRESS uses the same text, so compare billingStatus only against these
             * constants.
             */
            const val IN_PROGRESS = "inProgress"
            const val SUCCEEDED = "succeeded"
            const val FAILED = "failed"
        }
    }

    // These are the step names checkInStatus is compared against.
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
