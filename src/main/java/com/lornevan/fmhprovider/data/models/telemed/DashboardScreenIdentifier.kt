/*
 * Wraps the organization id that identifies a dashboard screen.
 */
package com.lornevan.fmhprovider.data.models.telemed

data class DashboardScreenIdentifier(val organizationId: String)
