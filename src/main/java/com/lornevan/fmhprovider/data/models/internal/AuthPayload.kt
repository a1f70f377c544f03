/*
 * Gson target for a token payload, matched by property name to each claim key.
 */
package com.lornevan.fmhprovider.data.models.internal

data class AuthPayload(
    val unique_name : String?,
    val USERID : String?,
    val auth_time : String?,
    val exp : Long?
)
