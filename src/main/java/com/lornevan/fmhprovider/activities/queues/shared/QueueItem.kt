/*
 * QueueItem turns either a scheduled VirtualAppointment or an on-demand WaitingRoomItem into one
 * flat set of display strings and times for a queue list. Each secondary constructor copies fields
 * from its source and keeps the source privately, so getItem can hand it back later. contains
 * searches the name, date of birth, MRN and provider fields, and TestData builds sample on-demand
 * rows.
 */
package com.lornevan.fmhprovider.activities.queues.shared

import com.lornevan.fmhprovider.data.models.internal.IsVirtualVisitItem
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomItem
import com.lornevan.fmhprovider.data.models.shared.PatientDisplay
import com.lornevan.fmhprovider.utility.extensions.dayMonthYearString
import com.lornevan.fmhprovider.data.models.internal.QueueType
import java.util.Calendar
import java.util.Date

/**
 * As a data class, equality and hashing also include the private source items, so two rows with
 * the same display fields but different sources are not equal.
 */
data class QueueItem(
    val id: String,
    val visitType: Int,
    val workflowStatus: String? = null,
    val indexOfStatusString: Int,
    val indexOfJoinVisitButtonString: Int,
    val patientName: String,
    val dobAgeGender: String,
    val appointmentInfo: String,
    val mrnDisplay: String? = null,
    val patientReadyTime: Date? = null,
    val visitStartedTime: Date? = null,
    val providerName: String? = null,
    val assigneeName: String? = null,
    val locationName: String? = null,
    val isFMHPatient: Boolean = false,
    private val onDemandItem: WaitingRoomItem? = null,
    private val scheduledItem: VirtualAppointment? = null
) {

    // Visit type 0 is a scheduled visit, 1 is an on-demand visit
    constructor(scheduledVisit: VirtualAppointment) : this(
        id = scheduledVisit.appointmentId,
        visitType = QueueType.SCHEDULED,
        indexOfStatusString = scheduledVisit.getIndexOfStatusString(),
        indexOfJoinVisitButtonString = scheduledVisit.getIndexOfJoinButtonString(),
        patientName = scheduledVisit.patient.getDisplayString(PatientDisplay.LAST_FIRST_PREFERRED),
        dobAgeGender = scheduledVisit.patient.getDisplayString(listOf(PatientDisplay.DOB_AGE, PatientDisplay.SEX)),
        appointmentInfo = scheduledVisit.appointmentTypeName,
        mrnDisplay = scheduledVisit.patient.getDisplayString(PatientDisplay.MRN).ifBlank { null },
        patientReadyTime = scheduledVisit.virtualAppointmentSession.patientReadyOn,
        visitStartedTime = scheduledVisit.virtualAppointmentSession.startedOn,
        providerName = scheduledVisit.provider.preferredName ?: scheduledVisit.provider.fullName,
        isFMHPatient = !scheduledVisit.patient.isExternalUser,
        scheduledItem = scheduledVisit
    )

    /**
     * Only this path sets workflowStatus, assigneeName and locationName, and isFMHPatient is
     * always false here. The scheduled path instead derives isFMHPatient from the patient not
     * being an external user.
     */
    constructor(onDemandVisit: WaitingRoomItem) : this(
        id = onDemandVisit.virtualConsultationId,
        visitType = QueueType.ON_DEMAND,
        workflowStatus = onDemandVisit.workflowStatus,
        indexOfStatusString = onDemandVisit.getIndexOfStatusString(),
        indexOfJoinVisitButtonString = onDemandVisit.getIndexOfJoinButtonString(),
        patientName = onDemandVisit.patient.getDisplayString(PatientDisplay.LAST_FIRST_PREFERRED),
        dobAgeGender = onDemandVisit.patient.getDisplayString(listOf(PatientDisplay.DOB_AGE, PatientDisplay.SEX)),
        appointmentInfo = onDemandVisit.reasonForVisit,
        mrnDisplay = onDemandVisit.patient.getDisplayString(PatientDisplay.MRN),
        patientReadyTime = onDemandVisit.readyToStartOn,
        visitStartedTime = onDemandVisit.startedOn,
        providerName = onDemandVisit.healthRecordProvider?.let {
            // providerName comes from the health record provider, while assigneeName below comes
            // from provider. Each uses the preferred name and falls back to the full name.
            it.preferredName ?: it.fullName
        },
        assigneeName = onDemandVisit.provider?.let {
            it.preferredName ?: it.fullName
        },
        locationName = onDemandVisit.location?.name,
        isFMHPatient = false,
        onDemandItem = onDemandVisit
    )

    /**
     * The list is rebuilt on every access, and listOfNotNull drops missing values. At most one of
     * the two date-of-birth entries can be present, because only one source item is set per row.
     */
    private val searchItems: List<String>
        get() = listOfNotNull(
            patientName,
            onDemandItem?.patient?.dateOfBirth?.dayMonthYearString(true),
            scheduledItem?.patient?.dateOfBirth?.dayMonthYearString(true),
            mrnDisplay,
            providerName,
            assigneeName
        )

    /**
     * This is evaluated once at construction, so scheduled rows always get an empty list.
     */
    val visitTags: List<String> = onDemandItem?.tags ?: emptyList()

    /**
     * The match is a case-insensitive substring test. An empty searchString matches every row,
     * because patientName is never null.
     */
    fun contains(searchString: String): Boolean = searchItems.any {
        it.contains(searchString, true)
    }

    /**
     * The cast to T is unchecked, so requesting the wrong subtype fails only where the caller uses
     * the result. A missing source item for the visit type throws NullPointerException from the
     * !!.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : IsVirtualVisitItem> getItem(): T = (
            when (visitType) {
                QueueType.SCHEDULED -> scheduledItem
                QueueType.ON_DEMAND -> onDemandItem
                else -> throw NullPointerException("Visit item parameter must be populated for given queue type")
            })!! as T

    companion object TestData {

        fun testItems(): List<QueueItem> = mutableListOf<QueueItem>().apply {
            // This gives a random count from 1 to 25.
            val max = (1..25).toList().shuffled().first()
            for (i in 1..max) {
                val cal = Calendar.getInstance()
                // Item i becomes ready i hours before now, so item 1 is the most recent; for
                // example, item 3 is ready three hours ago.
                cal.add(Calendar.HOUR_OF_DAY, -i)
                add(
                    QueueItem(
                        id = i.toString(),
                        visitType = QueueType.ON_DEMAND,
                        workflowStatus = "ready",
                        indexOfStatusString = 0,
                        indexOfJoinVisitButtonString = 0,
                        patientName = "Alex Sample $i",
                        dobAgeGender = "11-$i-2020 (2w) Male",
                        appointmentInfo = "Checkup",
                        patientReadyTime = cal.time
                    )
                )
            }
        }
    }
}
