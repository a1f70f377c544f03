package com.lornevan.fmhprovider.data.models.shared

import a6.b_2

/**
 * Age comes as four separate non-null Ints (age, ageInMonths, ageInWeeks, ageInDays); nothing here
 * derives one from another or from dateOfBirth, which stays a String.
 */
data class VirtualVisitProvider(
    @field:b_2(value = "age") val age: Int,
    @field:b_2(value = "ageInMonths") val ageInMonths: Int,
    @field:b_2(value = "ageInWeeks") val ageInWeeks: Int,
    @field:b_2(value = "ageInDays") val ageInDays: Int,
    @field:b_2(value = "gender") val gender: String,
    @field:b_2(value = "userId") val userId: String,
    @field:b_2(value = "fullName") val fullName: String,
    @field:b_2(value = "salutationTitle") val salutationTitle: String?,
    @field:b_2(value = "firstName") val firstName: String?,
    @field:b_2(value = "middleName") val middleName: String?,
    @field:b_2(value = "lastName") val lastName: String?,
    @field:b_2(value = "suffix") val suffix: String?,
    @field:b_2(value = "dateOfBirth") val dateOfBirth: String,
    @field:b_2(value = "preferredName") val preferredName: String?,
    @field:b_2(value = "typeName") val typeName: String,
)
