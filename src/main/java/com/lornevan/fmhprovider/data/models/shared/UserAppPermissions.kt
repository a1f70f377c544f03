/*
 * Indexes per-organization permission records by organization id and answers permission queries
 * against them. The constructor list is loaded into a map in list order, and addPermissions merges
 * more records later; in both cases a record replaces any earlier one with the same id. Every
 * query goes through permissionsForOrg, so all lookups share one fallback rule. Whether a record
 * grants a given Permission is decided by Permission.isValidIn.
 */
package com.lornevan.fmhprovider.data.models.shared

import com.lornevan.fmhprovider.data.models.organizations.Organization
import timber.log.Timber

data class UserAppPermissions(
        private val orgPermissions: List<UserOrgPermissions>
) {
        private var permissions: HashMap<String, UserOrgPermissions> = HashMap()

        init {
                orgPermissions.forEach {
                        permissions[it.organizationId]?.let { permissions ->
                                if (permissions.resources.isEmpty()){
                                }
                        }
                        // When the list repeats an organization id, the last record wins.
                        permissions[it.organizationId] = it
                }
        }

        fun orgsWithPermissions(organizations: List<Organization>?): List<Organization> {
                // Null or empty input returns early, before any permission lookup.
                if (organizations == null || organizations.isEmpty()){
                        return emptyList()
                }

                var filteredOrganizations: MutableSet<Organization> = emptySet<Organization>() as MutableSet<Organization>

                for (organization in organizations){

                        // An organization with no record of its own still passes if the fallback
                        // record exists.
                        val orgPerms = permissionsForOrg(organization.id)
                        if (orgPerms == null){
                                Timber.d("No Permissions: %s", organization.id)
                                continue
                        }

                        Permission.toList().iterator().forEach {

                                if (it.isValidIn(orgPerms)){
                                        // Set.plus returns a new insertion-ordered set, and adding
                                        // an organization already present leaves it unchanged. So
                                        // an organization for which several permissions are valid
                                        // appears only once, in the order it first qualified.
                                        filteredOrganizations = filteredOrganizations.plus(organization) as MutableSet<Organization>
                                }
                        }

                }

                return filteredOrganizations.toList()
        }

        // Falls back to the permissions stored under the all-zero organization id
        private fun permissionsForOrg(id: String) = permissions[id]
                ?: permissions["00000000-0000-0000-0000-000000000000"]

        fun addPermissions(permissions: List<UserOrgPermissions>) {
                permissions.forEach {
                        // Overwrites any existing record for the same organization id rather than
                        // merging resources.
                        this.permissions[it.organizationId] = it
                }
        }

        fun hasPermission(type: Permission, orgId: String): Boolean {
                val permissions = permissionsForOrg(orgId)
                return if (permissions == null){
                        Timber.d("NO PERMISSIONS: $orgId")
                        false
                } else {
                        type.isValidIn(permissions)
                }
        }

        fun hasPermissionsForOrg(orgId: String): Boolean {
                // True whenever the fallback record exists, even for unknown ids.
                return permissionsForOrg(orgId) != null
        }
}
