/*
 * Carries an encrypted symmetric key, IV and auth token as strings.
 */
package com.lornevan.fmhprovider.data.models.authentication

data class EncryptedDeviceToken (
    
    val encryptedSymmetricKey: String,
    val encryptedIV: String,
    val encryptedAuthToken: String
)
