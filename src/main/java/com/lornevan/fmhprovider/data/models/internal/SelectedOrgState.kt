/*
 * Pairs an index with an organization that may be absent.
 */
package com.lornevan.fmhprovider.data.models.internal

import com.lornevan.fmhprovider.data.models.organizations.Organization

data class SelectedOrgState(
    val index : Int,
    val org: Organization?
)
