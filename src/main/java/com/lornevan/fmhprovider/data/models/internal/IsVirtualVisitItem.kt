package com.lornevan.fmhprovider.data.models.internal

import com.lornevan.fmhprovider.data.models.shared.VirtualVisitPatient
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitProvider
import com.lornevan.fmhprovider.utility.extensions.dayMonthYearString

/**
 * A visit list entry that can be filtered by a free-text query against its patient and provider
 * fields.
 */
interface IsVirtualVisitItem {
    val patient: VirtualVisitPatient

    val provider: VirtualVisitProvider?

    val visitId: String

    fun getIndexOfJoinButtonString(): Int

    fun getIndexOfStatusString(): Int

    /**
     * Always returns seven slots in fixed order: preferred, first and last name, date of
     * birth, medical record number, provider preferred name, provider full name. A missing
     * value leaves its slot null rather than dropping it, so positions never shift.
     */
    fun getSearchItems(): List<String?> = listOf(
        patient.preferredName,
        patient.firstName,
        patient.lastName,
        // The date of birth is matched only in the text form dayMonthYearString produces,
        // so a query must use that form to hit it.
        patient.dateOfBirth?.dayMonthYearString(true),
        patient.medicalRecordNumber,
        provider?.preferredName,
        provider?.fullName,
    )

    /**
     * A null query matches every item. An empty search list matches nothing. The match is a
     * case-insensitive substring test, and the first slot that matches ends the scan.
     */
    fun contains(string: String?): Boolean =
        string == null || getSearchItems().any { it?.contains(string, true) == true }
}
