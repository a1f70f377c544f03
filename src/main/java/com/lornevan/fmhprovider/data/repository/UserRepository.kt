/*
 * Reads and saves the signed-in user's notification settings through the telemed service. Each
 * call takes its organization and user ids from SessionState at call time and sends the
 * telemedicine headers. The service is fetched once, when the repository is built. Every response
 * is wrapped in a RepositoryRequest for callers.
 */
package com.lornevan.fmhprovider.data.repository

import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.data.models.telemed.NotificationSettings
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.data.services.TelemedApi
import dagger.hilt.EntryPoints

class UserRepository : BaseRepository {
    private val telemedApi : TelemedApi
    init
    {
        // A Hilt entry point is used because this class is built directly, not injected, so the
        // application instance must exist first.
        val serviceInjector: BaseRepository.RepoServiceInjector = EntryPoints.get(BaseApplication.mInstance.applicationContext, BaseRepository.RepoServiceInjector::class.java)
        telemedApi = serviceInjector.telemedApi
    }

    suspend fun getNotificationSettings(): RepositoryRequest<NotificationSettings> {
        return RepositoryRequest.create(telemedApi.getNotificationSettings(getCurrentOrgId(), getUserId() ,getTelemedHeaders()), NotificationSettings())
    }

    suspend fun updateNotificationSettings(setting : NotificationSettings) : RepositoryRequest<Unit>{
        // The caller's object is changed in place, so the ids in the body match the ids in the
        // path.
        setting.organizationId = getCurrentOrgId()
        setting.userId = getUserId()
        return RepositoryRequest.create(telemedApi.updateNotificationSettings(getCurrentOrgId(), getUserId(), setting, getTelemedHeaders()))
    }

    private fun getCurrentOrgId(): String {
        val orgId = SessionState.queryOrgId
        // With no organization in the session this returns an empty string, and the request is
        // still sent.
        return orgId ?: ""
    }

    private fun getUserId(): String {
        val value = SessionState.user?.id
        return value ?: ""
    }

    // App code 2 selects the telemedicine headers
    private fun getTelemedHeaders(): Map<String, String> = headers(2)


    override fun authLessHeaders(): Map<String, String> {
        return super.authLessHeaders()
    }
}
