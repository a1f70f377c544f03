/*
 * Holds one participant of a virtual appointment as Gson maps it from JSON, with a display name
 * and a numeric relationship code derived from the raw strings. mAccessToken has no
 * @SerializedName, so Gson reads and writes it under its field name "mAccessToken".
 */
package com.lornevan.fmhprovider.data.models.telemed

import com.google.gson.annotations.SerializedName
import java.util.Date

data class VirtualAppointmentParticipant(
    val mAccessToken: String? = null,
    @SerializedName("appointmentId") val mAppointmentId:String,
    @SerializedName("userId") val mUserId:String,
    @SerializedName("firstName") val mFirstName:String,
    @SerializedName("lastName") val mLastName:String,
    @SerializedName("relationship") val mRelationship:String,
    @SerializedName("status") val mStatus:String,
    @SerializedName("checkedInOn") val mCheckedInOn:Date,
    @SerializedName("joinedVideoSessionOn") val mJoinedVideoSessionOn:Date?,
){

    /**
     * Joins first and last name with one space, so "Ana" and "Li" give "Ana Li".
     */
    internal val fullName: String get() = mFirstName + " " + mLastName

    /**
     * Maps the relationship string to a fixed code from 0 to 17 by exact, case-sensitive match, so
     * "Patient" gives 1. Any other value, such as "patient" or "Sibling", gives -1, which callers
     * must handle.
     */
    internal val indexOfRelationship: Int get() {
        return when(mRelationship){
            "Unknown" -> 0
            "Patient" -> 1
            "ParentOrGuardian" -> 2
            "Representative" -> 3
            "FamilyMember" -> 4
            "ProviderOrSpecialist" -> 5
            "Interpreter" -> 6
            "Other" -> 7
            "OrganizationUser" -> 8
            "Mother" -> 9
            "Father" -> 10
            "Step_Mother" -> 11
            "Step_Father" -> 12
            "Guardian" -> 13
            "Spouse" -> 14
            "Attorney" -> 15
            "Power_of_Attorney" -> 16
            "None" -> 17
            else -> -1

        }
    }
}
