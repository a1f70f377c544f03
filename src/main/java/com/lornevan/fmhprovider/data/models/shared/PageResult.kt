/*
 * A page of results together with the token that requests the next page, read by Gson from JSON.
 */
package com.lornevan.fmhprovider.data.models.shared

import com.google.gson.annotations.SerializedName

data class PageResult<T>(
    @SerializedName("results")
    val results: List<T>,
    @SerializedName("nextPageToken")
    val nextPageToken: PagingToken
)
