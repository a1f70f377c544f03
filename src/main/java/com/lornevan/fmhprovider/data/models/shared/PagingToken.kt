package com.lornevan.fmhprovider.data.models.shared

import serialization.Json

/**
 * Both fields are non-null and map to the JSON keys pageSize and continuationToken.
 */
data class PagingToken(
    @Json("pageSize")
    val pageSize: Int,
    @Json("continuationToken")
    val continuationToken: String,
)
