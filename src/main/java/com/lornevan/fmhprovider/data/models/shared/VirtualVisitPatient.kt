/*
 * Holds a virtual-visit patient as read from JSON through Gson's SerializedName keys, and turns
 * its fields into display text. The Int overload of getDisplayString maps one PatientDisplay
 * constant to a string. When a Context is given, it takes localized labels from string arrays by
 * index; otherwise it falls back to the capitalized raw code. The List overload calls it for each
 * constant and joins the non-empty results with " | ", so any field that resolves to "" drops out.
 */
package com.lornevan.fmhprovider.data.models.shared

import android.content.Context
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.utility.extensions.dayMonthYearString
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.Locale

data class VirtualVisitPatient(
    @SerializedName("genderIdentity") val genderIdentity: String,
    @SerializedName("primaryInsurancePolicyName") val primaryInsurancePolicyName: String?,
    @SerializedName("medicalRecordNumber") val medicalRecordNumber: String?,
    @SerializedName("preferredContactType") val preferredContactType: String?,
    @SerializedName("preferredContactNumber") val preferredContactNumber: TelephoneNumber?,
    @SerializedName("preferredPharmacy") val preferredPharmacy: VirtualVisitPharmacy?,
    @SerializedName("isExternalUser") val isExternalUser: Boolean,
    @SerializedName("emailAddress") val emailAddress: String?,
    @SerializedName("genderIdentityDescription") val genderIdentityDescription: String?,
    @SerializedName("age") val age: Int,
    @SerializedName("ageInMonths") val ageInMonths: Int,
    @SerializedName("ageInWeeks") val ageInWeeks: Int,
    @SerializedName("ageInDays") val ageInDays: Int,
    @SerializedName("gender") val gender: String,
    @SerializedName("userId") val userID: String,
    @SerializedName("fullName") val fullName: String,
    @SerializedName("salutationTitle") val salutationTitle: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("middleName") val middleName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("suffix") val suffix: String?,
    @SerializedName("dateOfBirth") val dateOfBirth: Date?,
    @SerializedName("preferredName") val preferredName: String?,
    @SerializedName("typeName") val typeName: String,
) {
    // Returns the free-text description when the identity is "other" and a description exists.
    // Otherwise it returns the localized label at indexOfGenderIdentity when a Context is given,
    // or else the raw code capitalized. indexOfGenderIdentity is read even without a Context, so
    // an unlisted code throws NotImplementedError here.
    private fun genderIdentityDisplayValue(context: Context?): String {
        val display = genderIdentity.capitalize(Locale.getDefault())
        val index = indexOfGenderIdentity
        val identities = if (index != null && context != null) {
            context.resources?.getStringArray(R.array.gender_identities)?.get(index)
        } else null

        return if (genderIdentity == "other" && genderIdentityDescription != null) {
            genderIdentityDescription
        } else {
            identities ?: display
        }
    }

    private val indexOfGender: Int
        get() = when (gender) {
            "male" -> 0
            "female" -> 1
            "unspecified" -> 2
            else -> TODO("Shouldn't be here. Add new Gender case to this function")
        }

    // "unspecified" yields null, which skips the resource lookup and leaves the capitalized raw
    // code, for example "Unspecified".
    private val indexOfGenderIdentity: Int?
        get() = when (genderIdentity) {
            "male" -> 0
            "female" -> 1
            "transgenderMale" -> 2
            "transgenderFemale" -> 3
            "genderqueer" -> 4
            "chooseNotToDisclose" -> 5
            "other" -> 6
            "unspecified" -> null
            else -> TODO("Shouldn't be here. Add new GenderIdentity case to this function")
        }

    // 0 age, 1 gender, 2 insurance name, 3 MRN label, 4 MRN, 5 full name,
    // 6 gender identity, 7 email address, 8 phone number
    fun getDisplayString(types: Int, context: Context? = null) = when (types) {
        PatientDisplay.DOB_AGE -> {
            // A null date gives "", which the List overload drops; an age of 42 gives the
            // formatted date followed by "(42y)".
            dateOfBirth?.let {
                "${it.dayMonthYearString(false)} (${age}y)"
            } ?: ""
        }

        PatientDisplay.SEX -> {
            context?.resources?.getStringArray(R.array.gender)?.get(indexOfGender)
                ?: gender.capitalize(Locale.getDefault())
        }

        PatientDisplay.INSURANCE -> { primaryInsurancePolicyName?.let { if(it.isNotBlank()) it else "" } ?: "" }
        // A blank number gives "" rather than a bare "MRN " label.
        PatientDisplay.MRN -> { medicalRecordNumber?.let { if(it.isBlank()) "" else "MRN $it" } ?: "" }
        PatientDisplay.MRN_NO_LABEL -> { medicalRecordNumber?.let { if(it.isNotBlank()) it else "" } ?: "" }

        PatientDisplay.LAST_FIRST_PREFERRED -> {
            // Upper-cases the last name and prefers a non-blank preferred name over the first
            // name, treating blanks as absent. For example, lastName "smith", preferredName " "
            // and firstName "Ann" give "SMITH, Ann"; with no last name the result is just "Ann".
            listOfNotNull(
                lastName?.let { if(it.isNotBlank()) it.uppercase(Locale.US) else null },
                (preferredName?.let { if(it.isNotBlank()) it else null } ?: firstName?.let { if(it.isNotBlank()) it else null })
            ).joinToString(", ")
        }

        PatientDisplay.GENDER_IDENTITY -> {
            genderIdentityDisplayValue(context)
        }

        PatientDisplay.EMAIL -> {
            emailAddress ?: ""
        }
        PatientDisplay.PREFERRED_NUMBER -> {
            preferredContactNumber?.toString() ?: ""
        }
        else -> TODO("Should not be here. Add new Display case above.")
    }

    fun getDisplayString(items: List<Int>, context: Context? = null): String {
        return items.map { getDisplayString(it, context) }.filter { it.isNotEmpty() }.joinToString(" | ")
    }

}
