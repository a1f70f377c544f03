/*
 * Holds the state of one appointment video session as Gson maps it from JSON: timestamps, status
 * strings and participant counts. isVisibleInQueue reads the status string and checks it against
 * the Status constants. Status and CheckInStatus serve only as namespaces for the string values
 * the server sends.
 */
package com.lornevan.fmhprovider.data.models.telemed

import com.google.gson.annotations.SerializedName
import java.util.Date

data class VirtualAppointmentSession(
        @SerializedName("videoSessionId") val videoSessionId:String,
        @SerializedName("videoStartedOn") val videoStartedOn:Date?,
        @SerializedName("videoStartedOnUtc") val videoStartedOnUtc:Date?,
        @SerializedName("endedOn") val endedOn:Date?,
        @SerializedName("endedOnUtc") val endedOnUTC:Date?,
        @SerializedName("startedOn")val startedOn:Date?,
        @SerializedName("status") val status:String,
        @SerializedName("checkInStatus") val checkInStatus:String,
        @SerializedName("patientReadyOn") val patientReadyOn:Date?,
        @SerializedName("patientReadyOnUtc") val patientReadyOnUtc:Date?,
        @SerializedName("requesterId") val requesterID:String?,
        @SerializedName("inVisitCount") val inVisitCount:Int,
        @SerializedName("waitingRoomCount") val waitingRoomCount:Int,
        @SerializedName("inviteCount") val inviteCount:Int){

    /**
     * Hides a session only when its status is one of the three ending states. Any other string
     * counts as visible, including "unknown", "ready" and values not listed in Status.
     */
    fun isVisibleInQueue():Boolean{
        // String comparison is exact and case-sensitive, so "Completed" does not match COMPLETED
        // and stays visible.
        return when(status){
            Status.SYSTEM_COMPLETED -> false
            Status.COMPLETED -> false
            Status.CANCELLED -> false
            else -> true
        }
    }

    /**
     * SOURCE retention keeps this annotation out of the compiled class. Its const strings are
     * inlined at each use, so changing a value means rebuilding every caller.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status{
        companion object {
            const val UNKNOWN = "unknown"
            const val NEW = "new"
            const val CHECKING_IN = "checkingIn"
            const val READY = "ready"
            const val IN_PROGRESS = "inProgress"
            const val COMPLETED = "completed"
            const val CANCELLED = "cancelled"
            const val SYSTEM_COMPLETED = "systemCompleted"
        }
    }
    /**
     * Lists the values the checkInStatus field is expected to hold. The class stores that field as
     * a raw string and does not check it against these values.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CheckInStatus{
        companion object {
            const val ATTACHMENTS = "attachments"
            const val UNKNOWN = "unknown"
            const val CONTACT_INFORMATION = "contactInformation"
            const val AUDIO_VIDEO_SETTINGS ="audioVideoSettings"
        }
    }
}
