package com.lornevan.fmhprovider.data.models.shared

import serialization.Json

data class PageResult<T>(
    @Json("results")
    val results: List<T>,
    @Json("nextPageToken")
    val nextPageToken: PagingToken
)
