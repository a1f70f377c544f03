/*
 * Mutable holder for the current session's user, permissions, organizations and selections. Every
 * field defaults to null or empty, so SessionData() starts with nothing chosen.
 */
package com.lornevan.fmhprovider.data.services

import com.lornevan.fmhprovider.data.models.organizations.Organization
import com.lornevan.fmhprovider.data.models.organizations.User
import com.lornevan.fmhprovider.data.models.shared.UserAppPermissions

data class SessionData (
    var user: User? = null,
    var userAppPermissions: UserAppPermissions? = null,
    var associatedOrganizations: List<Organization> = emptyList(),
    var selectedOrganization: Organization? = null,
    var selectedChildOrganization: Organization? = null,
    var selectedProviderId: String? = null,
    var selectedViewOptionId: String? = null
)
