/*
 * Token response shape; Tokens.setToken stores only its token string, not expire or name.
 */
package com.lornevan.fmhprovider.data.models.internal

import com.google.gson.annotations.SerializedName

data class ResponseToken(
    @SerializedName("expire")
    val expire : Long,
    @SerializedName("name")
    val name : String,
    @SerializedName("token")
    val token : String
)
