package com.lornevan.fmhprovider.data.models.shared

import a6.b_2

/**
 * Only id is non-null; every other field, isValid included, may be null.
 */
data class VirtualVisitPharmacy(
    @field:b_2(value = "id") val id: String,
    @field:b_2(value = "defaultName") val defaultName: String?,
    @field:b_2(value = "name") val name: String?,
    @field:b_2(value = "contactInformation") val contactInformation: String?,
    @field:b_2(value = "isValid") val isValid: Boolean?,
)
