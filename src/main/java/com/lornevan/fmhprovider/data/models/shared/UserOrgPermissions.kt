/*
 * Pairs an organization id with a map of resource keys to integer values.
 */
package com.lornevan.fmhprovider.data.models.shared

data class UserOrgPermissions (
        val organizationId: String,
        val resources: HashMap<String, Int>
)
