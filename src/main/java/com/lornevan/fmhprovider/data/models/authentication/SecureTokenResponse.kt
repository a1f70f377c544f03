/*
 * Groups two encrypted device tokens, one for the dashboard and one for the portal.
 */
package com.lornevan.fmhprovider.data.models.authentication

data class SecureTokenResponse (
    val dashboardDeviceToken: EncryptedDeviceToken,
    val portalDeviceToken: EncryptedDeviceToken
)
