package com.lornevan.fmhprovider.data.models.telemed

import com.google.gson.annotations.SerializedName

/**
 * Represents data object which describes how to self-identify and join a room.
 * */
data class MibevoSettings(
    @SerializedName("host")
    val host: String,

    @SerializedName("sessionId")
    val sessionId: String?,

    @SerializedName("token")
    val token: String?,

    @SerializedName("roomKey")
    val roomKey: String?,

    @SerializedName("roomPin")
    val roomPin: String?,

    @SerializedName("userName")
    val userName: String,
)
