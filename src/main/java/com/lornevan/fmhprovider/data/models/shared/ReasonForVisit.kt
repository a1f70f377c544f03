/*
 * A visit reason read by Gson, with its translation id, two display flags (showForFmhUsers and
 * showForNewPatients) and an optional form id.
 */
package com.lornevan.fmhprovider.data.models.shared

import com.google.gson.annotations.SerializedName

data class ReasonForVisit(
    @SerializedName("id") val id: String,
    @SerializedName("name")  val name: String,
    @SerializedName("masterTranslationId")  val masterTranslationId: String,
    @SerializedName("showForFmhUsers") val showForFmhUsers: Boolean,
    @SerializedName("showForNewPatients") val showForNewPatients: Boolean,
    @SerializedName("formId")  val formID: String?,
)
