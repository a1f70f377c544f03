/*
 * Pairs a location id with its name, both mapped by Gson.
 */
package com.lornevan.fmhprovider.data.models.telemed

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,
)
