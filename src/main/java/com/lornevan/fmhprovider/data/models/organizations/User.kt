/*
 * Models a user with names, email, status and internal or admin flags, holding its organizations
 * as plain strings rather than Organization objects.
 */
package com.lornevan.fmhprovider.data.models.organizations

data class User(
    val emailAddress: String,
    val firstName: String,
    val id: String,
    val isAssociatedToAllOrgs: Boolean,
    val isInternalAdmin: Boolean,
    val isInternalUser: Boolean,
    val isMultipleSingleOrg: Boolean,
    val lastName: String,
    val organizations: List<String>,
    val status: Int,
    val fullName: String
)
