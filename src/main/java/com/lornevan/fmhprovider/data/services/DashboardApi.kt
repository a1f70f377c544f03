/*
 * Retrofit interface for the dashboard backend: token renewal, paged organizations, user details,
 * the alert message and permissions. Each method takes headers the caller builds. Only
 * getAlertMessage returns a raw Response, so its status and empty body can be checked. The others
 * return parsed bodies, and Retrofit throws HttpException on non-2xx replies.
 */
package com.lornevan.fmhprovider.data.services

import com.lornevan.fmhprovider.data.models.CriticalMessage
import com.lornevan.fmhprovider.data.models.internal.ResponseToken
import com.lornevan.fmhprovider.data.models.organizations.Organization
import com.lornevan.fmhprovider.data.models.organizations.User
import com.lornevan.fmhprovider.data.models.shared.PagedResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.HashMap

interface DashboardApi {
    @POST("renewToken")
    suspend fun renewPortal(@Body tokenRequest: String, @HeaderMap headers: Map<String, String>) : ResponseToken

    @GET("token")
    suspend fun renewDashboard(@HeaderMap headers: Map<String, String>) : ResponseToken

    /**
     * noCache is fixed in the path. A null pageToken drops the parameter, which fetches the first
     * page.
     */
    @GET("organizations?noCache=false")
    suspend fun getOrganizations(@Query("pageToken") token: String? = null,
                                 @HeaderMap headers: Map<String, String>): PagedResponse<Organization>

    @GET("users/{id}")
    suspend fun getUserInformation(@Path("id") id: String, @HeaderMap headers: Map<String, String>): User

    @GET("alertmessage")
    suspend fun getAlertMessage(@HeaderMap headers: Map<String, String>): Response<CriticalMessage>

    /**
     * Permissions arrive as a two-level map from string keys to integer values.
     */
    @GET("userpermissions")
    suspend fun getUserPermissions(@HeaderMap headers: Map<String, String>): HashMap<String, HashMap<String, Int>>
}
