/*
 * Wraps the dashboard, telemed and portal APIs for session work: listing the user's organizations,
 * loading the user and per-organization permissions, renewing each service token and fetching the
 * critical alert message. Each call builds its headers with the inherited headers helper, passing
 * a numeric selector and, where an organization is involved, its id. retrieveCriticalMessage alone
 * wraps its result in RepositoryRequest; the other methods hand back whatever the API call
 * returns.
 */
package com.lornevan.fmhprovider.data.repository

import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.data.models.CriticalMessage
import com.lornevan.fmhprovider.data.models.internal.ResponseToken
import com.lornevan.fmhprovider.data.models.internal.Tokens
import com.lornevan.fmhprovider.data.models.organizations.Organization
import com.lornevan.fmhprovider.data.models.organizations.User
import com.lornevan.fmhprovider.data.models.shared.UserOrgPermissions
import com.lornevan.fmhprovider.data.services.DashboardApi
import com.lornevan.fmhprovider.data.services.PortalApi
import com.lornevan.fmhprovider.data.services.TelemedApi
import dagger.hilt.EntryPoints
import java.util.UUID

class SessionRepository : BaseRepository{

    private var dashboardApi: DashboardApi
    private var telemedApi: TelemedApi
    private var portalApi: PortalApi

    init {
        val entryPoint = EntryPoints.get(
            BaseApplication.mInstance.applicationContext,
            BaseRepository.RepoServiceInjector::class.java
        )
        dashboardApi = entryPoint.dashboardApi
        telemedApi = entryPoint.telemedApi
        portalApi = entryPoint.portalApi
    }

    suspend fun getAssociatedOrganizations(tokens: Tokens): List<Organization>{
        val headers = headers(1, tokens)
        val orgs = mutableListOf<Organization>()
        var pageToken: String? = null
        // Follows the continuation token page by page, adding every page's organizations, until
        // the returned token is null or blank.
        do {
            val response = dashboardApi.getOrganizations(pageToken, headers)
            orgs.addAll(response.page!!)
            pageToken = if (!response.nextPageToken.isNullOrBlank() && response.nextPageToken != null) response.nextPageToken else null
        } while (!pageToken.isNullOrEmpty())
        return orgs
    }

    suspend fun getOrgPermissions(orgId: String, tokens: Tokens): HashMap<String, HashMap<String, Int>>{
        val headers = headers(1, tokens, orgId)
        return dashboardApi.getUserPermissions(headers)
    }

    suspend fun getUserInfo(tokens: Tokens, orgId: String): User {
        val headers = headers(1, tokens, orgId)
        return dashboardApi.getUserInformation(tokens.userId, headers)
    }

    suspend fun getUserPermissions(
        user: User,
        tokens: Tokens
    ): List<UserOrgPermissions> {
        // When the user's organizations include the all-zero UUID string, only that id is queried
        // and the others are skipped. Otherwise permissions are fetched with one request per
        // organization and concatenated in list order.
        return if (user.organizations.contains(UUID(0,0).toString())) {
            processOrgPermissions(getOrgPermissions(UUID(0,0).toString(), tokens))
        } else {
            val tempList = mutableListOf<UserOrgPermissions>()
            user.organizations.forEach {
                tempList.addAll(processOrgPermissions(getOrgPermissions(it, tokens)))
            }
            tempList
        }
    }

    /**
     * Turns each entry of the outer map into one UserOrgPermissions holding its key and inner map;
     * the order follows the HashMap's iteration order, which is unspecified.
     */
    private fun processOrgPermissions(map: HashMap<String, HashMap<String, Int>>): List<UserOrgPermissions> {
        val tempList = mutableListOf<UserOrgPermissions>()
        map.forEach { (key, value) ->
            tempList.add(UserOrgPermissions(key,value))
        }
        return tempList
    }

    internal suspend fun renewDashboardToken(tokens: Tokens): ResponseToken {
        val headers = headers(1, tokens)
        return dashboardApi.renewDashboard(headers)
    }

    internal suspend fun renewPortalToken(tokens: Tokens): ResponseToken {
        val headers = headers(1, tokens)
        return dashboardApi.renewPortal(tokens.portalToken, headers)
    }

    /**
     * Unlike the other renewals, this uses header selector 2 and sends the current telemed token
     * in a body map under accessToken.
     */
    internal suspend fun renewTelemedToken(tokens: Tokens): String {
        val headers = headers(2, tokens)
        return telemedApi.renewTelemedToken(mapOf("accessToken" to tokens.telemedToken), headers)
    }

    internal suspend fun retrieveCriticalMessage(): RepositoryRequest<CriticalMessage> {
        val headers = headers(1)
        return RepositoryRequest.create(dashboardApi.getAlertMessage(headers))
    }
}
