package com.lornevan.fmhprovider.activities.signin_settings

/**
 * Builds a new CryptographyManagerImpl on every read; nothing is cached or shared.
 */
val cryptographyManager: CryptographyManager
    get() = CryptographyManagerImpl()
