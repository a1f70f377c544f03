/*
 * One page of items with its current and next tokens and its position flags; the page defaults to
 * an empty list.
 */
package com.lornevan.fmhprovider.data.models.shared

data class PagedResponse<T>(
    val currentPageToken: String?,
    val nextPageToken: String?,
    val isFirst: Boolean,
    val hasNext: Boolean,
    val page: List<T> = mutableListOf()
)
