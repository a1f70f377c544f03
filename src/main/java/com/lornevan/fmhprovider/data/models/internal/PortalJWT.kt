/*
 * Gson target for the portal token's payload claims, mapping hyphenated and snake_case claim names
 * onto Kotlin properties. userOrgId is typed Any because the claim may arrive as a list or as a
 * single value, and Tokens works out which.
 */
package com.lornevan.fmhprovider.data.models.internal

import com.google.gson.annotations.SerializedName

data class PortalJWT(
    @SerializedName("unique_name")
    val uniqueName : String?,
    @SerializedName("USER-ID")
    val userId : String,
    @SerializedName("given_name")
    val givenName : String?,
    val email : String?,
    @SerializedName("family_name")
    val familyName : String?,
    @SerializedName("DASHBOARD-USER")
    val dashboardUser : String?,
    @SerializedName("INTERNAL-USER")
    val internalUser : Boolean,
    @SerializedName("ASSOCIATE-ALL-ORGS")
    val associateAllOrgs : Boolean,
    @SerializedName("USER-ORG-ID")
    val userOrgId : Any
)
