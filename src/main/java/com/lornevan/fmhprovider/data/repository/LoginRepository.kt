/*
 * Makes login-time calls on a newly created login API. authenticateDevice exchanges a device id
 * for a secure token using unauthenticated headers. getInitialTelemedToken asks for a telemed
 * token using portal headers.
 */
package com.lornevan.fmhprovider.data.repository

import com.lornevan.fmhprovider.data.ServicesModule
import com.lornevan.fmhprovider.data.models.authentication.SecureTokenResponse
import com.lornevan.fmhprovider.data.models.internal.Tokens

class LoginRepository: BaseRepository {

    suspend fun authenticateDevice(deviceId: String): RepositoryRequest<SecureTokenResponse> {
        if (deviceId.isEmpty())
            return RepositoryRequest.error(IllegalArgumentException(BaseRepository.DEVICE_ID_EMPTY), null)
        val api = ServicesModule.createLoginApi()
        val headers = authLessHeaders()

        val response = api.authenticateFromDevice(deviceId, headers)
        return RepositoryRequest.create(response)
    }

    internal suspend fun getInitialTelemedToken(tokens: Tokens?, id: String): String {
        // The tokens passed in take precedence over SessionState's, which matters before the
        // session holds any tokens.
        val headers = headers(0, tokens)
        val api = ServicesModule.createLoginApi()

        // The result is returned as a raw string without RepositoryRequest wrapping, so any
        // exception from the call reaches the caller.
        return api.getTelemedToken(id, headers)
    }
}
