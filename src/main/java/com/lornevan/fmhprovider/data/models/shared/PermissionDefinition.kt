/*
 * Groups permission elements under one category. Each element pairs a display name and description
 * with the permission it grants and a list of prerequisite permissions, and flags whether it is
 * internal only. A permission is an access level on a resource and may be scoped to an
 * organization id, which can be null.
 */
package com.lornevan.fmhprovider.data.models.shared

data class PermissionDefinition(
    @PermissionCategoryDef
    val category: String = PermissionCategoryDef.UNKNOWN,
    val permissions: List<PermissionElement>
) {
    data class PermissionElement(
        val name: String,
        val permissionDescription: String,
        val permission: Permission,
        val prerequisitePermissions: List<Permission>,
        val internalOnly: Boolean,
    )

    data class Permission(
        val accessLevel: Int,
        val resource: String = "Unknown",
        val orgId: String?
    )

    /**
     * Categories are plain strings, so any string fits; the annotation only marks where these
     * constants are expected.
     */
    annotation class PermissionCategoryDef {
        companion object {
            const val PATIENTS_PERMISSIONS = "PatientsPermissions"
            const val TELEHEALTH = "TelehealthPermissions"
            const val COMMUNICATIONS_PERMISSIONS = "CommunicationsPermissions"
            const val ORGANIZATION_PERMISSIONS = "OrganizationPermissions"
            const val UNKNOWN = "Unknown"
            const val ACHIEVE = "AchievePermissions"
        }
    }

    companion object {
        const val internalAdminUserId: String = "00000000-0000-0000-0000-000000000000"
    }
}
