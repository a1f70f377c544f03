/*
 * Registers and removes this device for PIN login through PortalApi, sending portal-token headers
 * from BaseRepository. Each call returns an error result for an empty device id before making any
 * request. Otherwise it wraps the API response with RepositoryRequest.create.
 */
package com.lornevan.fmhprovider.data.repository

import dagger.hilt.EntryPoints
import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.data.services.PortalApi
import com.lornevan.fmhprovider.data.services.SessionState
import com.google.firebase.crashlytics.FirebaseCrashlytics

class DeviceRepository: BaseRepository {

    /**
     * This is resolved when the object is constructed, so BaseApplication.mInstance must already
     * be set.
     */
    private var portalApi: PortalApi = EntryPoints.get(BaseApplication.mInstance.applicationContext, BaseRepository.RepoServiceInjector::class.java).portalApi
    private var userId = SessionState.user?.id ?: ""

    suspend fun registerDevice(deviceId: String, pin: String, pushToken: String): RepositoryRequest<Unit> {
        if (deviceId.isEmpty())
            return RepositoryRequest.error(IllegalArgumentException(BaseRepository.DEVICE_ID_EMPTY), null)

        // The device id is stored as a Crashlytics custom key so that later crash reports include
        // it.
        FirebaseCrashlytics.getInstance().setCustomKey("Registering Device ID for pin login", deviceId)
        // Service index 0 selects the portal token as the bearer token.
        val headers = this.headers(0)
        val response = portalApi.registerDevice(deviceId, pin, pushToken, headers)
        return RepositoryRequest.create(response)
    }

    suspend fun removeDevice(deviceId: String): RepositoryRequest<Unit> {
        if (deviceId.isEmpty())
            return RepositoryRequest.error(IllegalArgumentException(BaseRepository.DEVICE_ID_EMPTY), null)

        val headers = this.headers(0)
        val response = portalApi.removeDevice(deviceId, headers)

        return RepositoryRequest.create(response)
    }
}
