/*
 * Gson reads the page size and the continuation string from the JSON keys named below.
 */
package com.lornevan.fmhprovider.data.models.shared

import com.google.gson.annotations.SerializedName

data class PagingToken(
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("continuationToken")
    val continuationToken: String,
)
