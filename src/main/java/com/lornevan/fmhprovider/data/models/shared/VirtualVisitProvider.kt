/*
 * Holds one provider record as Gson reads it from JSON, with each key bound to its backing field
 * through @field:SerializedName.
 */
package com.lornevan.fmhprovider.data.models.shared

import com.google.gson.annotations.SerializedName

/**
 * The age arrives as four separate keys and none of them is computed from dateOfBirth here, which
 * stays a raw string. Gson fills fields by reflection, so a missing key can leave a non-null
 * String holding null or an Int holding 0.
 */
data class VirtualVisitProvider(
    @field:SerializedName(value = "age") val age: Int,
    @field:SerializedName(value = "ageInMonths") val ageInMonths: Int,
    @field:SerializedName(value = "ageInWeeks") val ageInWeeks: Int,
    @field:SerializedName(value = "ageInDays") val ageInDays: Int,
    @field:SerializedName(value = "gender") val gender: String,
    @field:SerializedName(value = "userId") val userId: String,
    @field:SerializedName(value = "fullName") val fullName: String,
    @field:SerializedName(value = "salutationTitle") val salutationTitle: String?,
    @field:SerializedName(value = "firstName") val firstName: String?,
    @field:SerializedName(value = "middleName") val middleName: String?,
    @field:SerializedName(value = "lastName") val lastName: String?,
    @field:SerializedName(value = "suffix") val suffix: String?,
    @field:SerializedName(value = "dateOfBirth") val dateOfBirth: String,
    @field:SerializedName(value = "preferredName") val preferredName: String?,
    @field:SerializedName(value = "typeName") val typeName: String,
)
