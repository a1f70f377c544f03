package com.lornevan.fmhprovider.data.models.shared

import serialization.Json

data class ReasonForVisit(
    @Json("id") val id: String,
    @Json("name")  val name: String,
    @Json("masterTranslationId")  val masterTranslationId: String,
    @Json("showForFmhUsers") val showForFmhUsers: Boolean,
    @Json("showForNewPatients") val showForNewPatients: Boolean,
    @Json("formId")  val formID: String?,
)
