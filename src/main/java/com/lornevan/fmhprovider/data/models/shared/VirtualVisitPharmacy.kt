/*
 * Holds one pharmacy record as Gson reads it from JSON, with each property bound to the key of the
 * same name through @field:SerializedName.
 */
package com.lornevan.fmhprovider.data.models.shared

import com.google.gson.annotations.SerializedName

data class VirtualVisitPharmacy(
    @field:SerializedName(value = "id") val id: String,
    @field:SerializedName(value = "defaultName") val defaultName: String?,
    @field:SerializedName(value = "name") val name: String?,
    @field:SerializedName(value = "contactInformation") val contactInformation: String?,
    @field:SerializedName(value = "isValid") val isValid: Boolean?,
)
