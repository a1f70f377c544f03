/*
 * Declares the Retrofit endpoints for virtual visits: scheduled appointments within an
 * organization, on-demand consultations and their waiting-room queue, video session connection
 * settings, participants, invites and notification settings. Retrofit generates the
 * implementation. Each call puts its @Path arguments into the relative URL, appends its @Query
 * values and adds every entry of the caller's header map, so the caller supplies authentication on
 * every call. Methods returning Response<T> hand back the status and error body without throwing.
 * Methods returning a bare type or nothing throw HttpException on a non-2xx status.
 */
package com.lornevan.fmhprovider.data.services

import com.lornevan.fmhprovider.data.models.shared.PageResult
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitProvider
import com.lornevan.fmhprovider.data.models.telemed.AssociatedProvider
import com.lornevan.fmhprovider.data.models.telemed.NotificationSettings
import com.lornevan.fmhprovider.data.models.telemed.ScheduledVisitDetails
import com.lornevan.fmhprovider.data.models.telemed.MibevoSettings
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentInvite
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant
import com.lornevan.fmhprovider.data.models.telemed.VirtualConsultationRequest
import com.lornevan.fmhprovider.data.models.telemed.VirtualOfficeSettings
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomQueue
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method is a suspend function and must be called from a coroutine. The first method fetches
 * a provider's scheduled appointments between startDate and endDate, which are plain strings, so
 * the caller does the formatting.
 */
interface TelemedApi {
    //Consultation
    @GET("organization/{orgId}/consultation/appointmentschedule/{providerId}")
    suspend fun getScheduledVisits(@Path("orgId") orgId: String,
                           @Path("providerId") providerId: String,
                           @Query("startDate") startDate: String,
                           @Query("endDate") endDate: String,
                           @HeaderMap headers: Map<String, String>) :
            Response<List<VirtualAppointment>>

    /**
     * A 404 or other failure shows up in isSuccessful and errorBody rather than as an exception.
     */
    @GET("organization/{orgId}/consultation/appointment/{appointmentId}")
    suspend fun getAppointment(@Path("orgId") orgId: String, @Path("appointmentId") appointmentId: String, @HeaderMap headers: Map<String, String>):
            Response<VirtualAppointment>


    /**
     * The /details subpath of the same appointment is parsed as ScheduledVisitDetails instead of
     * VirtualAppointment.
     */
    @GET("organization/{orgId}/consultation/appointment/{apptId}/details")
    suspend fun getVisitDetails(@Path("orgId") orgId: String, @Path("apptId") appointmentId : String, @HeaderMap headers: Map<String, String>):
            Response<ScheduledVisitDetails>

    /**
     * The new status is sent as a raw String body, encoded by whichever converter Retrofit was
     * built with; Response<Unit> means only the status code matters.
     */
    @PUT("organization/{orgId}/consultation/appointment/{appointmentId}/status")
    suspend fun updateAppointment(@Body body: String, @Path("orgId") orgId: String, @Path("appointmentId") appointmentId: String, @HeaderMap headers: Map<String, String>):
            Response<Unit>


    /**
     * The result is a bare String, not a Response, so a non-2xx reply throws HttpException and
     * callers need a try/catch.
     */
    @PUT("authenticationtoken/renew")
    suspend fun renewTelemedToken(@Body body: Map<String, String>, @HeaderMap headers: Map<String, String>):
            String

    @GET("consultation/{onDemandId}/videosessionconnection")
    suspend fun getOnDemandMibevoSession(@Path("onDemandId") sessionToken: String?, @HeaderMap headers: Map<String, String>) :
            Response<MibevoSettings>

    /**
     * The second argument, whatever its name, fills the {appointmentId} segment.
     */
    @GET("organization/{orgId}/consultation/appointment/{appointmentId}/videosessionconnection")
    suspend fun getScheduledMibevoSession(@Path("orgId") orgId: String, @Path("appointmentId") sessionToken: String,  @HeaderMap headers: Map<String, String>) :
            Response<MibevoSettings>

    /**
     * There is no return type, so the call completes with Unit on success and throws on a non-2xx
     * status. A same-named overload below targets the on-demand path, and Kotlin picks between
     * them by argument types.
     */
    @POST("organization/{orgId}/consultation/appointment/{appointmentId}/videosessionstarted")
    suspend fun videoSessionStarted(@Path("orgId") orgId: String, @Path("appointmentId") appointmentId : String, @HeaderMap headers: Map<String, String>)

    /**
     * Retrofit leaves a null searchText or continuationToken out of the query string, so a
     * first-page search can omit both.
     */
    @GET("virtualoffice/provider/{orgId}/search")
    suspend fun searchProviders(@Path("orgId") orgId: String, @Query("searchText") searchText: String? = null,
                        @Query("continuationToken") continuationToken: String? = null,
                        @HeaderMap headers: Map<String, String>): Response<PageResult<VirtualVisitProvider>>

    @GET("virtualoffice/settings/{orgId}")
    suspend fun getVirtualOfficeSettings(@Path("orgId") orgId: String, @HeaderMap headers: Map<String, String>): Response<VirtualOfficeSettings>

    /**
     * Although the name starts with get, this is a POST whose request is carried as a String body.
     */
    @POST("organization/{orgId}/associatedProvider")
    suspend fun getAssociatedProviders(@Path("orgId") orgId: String, @Body body: String, @HeaderMap headers: Map<String, String>): Response<List<AssociatedProvider>>

//On Demand
    @GET("virtualoffice/ondemandqueueusers/{orgId}")
    suspend fun getOnDemandQueueUsers(@Path("orgId") orgId: String, @HeaderMap headers: Map<String, String>): Response<List<VirtualVisitProvider>>

    /**
     * Leaving queueViewId null drops the parameter, so the request carries only the org id in its
     * path.
     */
    @GET("virtualoffice/waitingroom/{orgId}/ondemandqueue")
    suspend fun getWaitingRoomQueue(@Path("orgId") orgId: String,
                            @Query("queueViewId") queueViewId : String? = null,
                            @HeaderMap headers: Map<String, String>):
            Response<WaitingRoomQueue>


    /**
     * This shares its path with updateVisit below; GET reads the consultation and the PUT writes
     * it.
     */
    @GET("consultation/ondemand/{onDemandId}")
    suspend fun getConsultVisit(@Path("onDemandId") visitId: String, @HeaderMap headers: Map<String, String>): Response<VirtualConsultationRequest>

    /**
     * The whole object is serialized as the body, so any field left unset goes to the server that
     * way, and the reply is parsed back into a VirtualConsultationRequest.
     */
    @PUT("consultation/ondemand/{onDemandId}")
    suspend fun updateVisit(@Path("onDemandId") visitId: String, @Body body: VirtualConsultationRequest,  @HeaderMap headers: Map<String, String>) :
            Response<VirtualConsultationRequest>

    /**
     * ResponseBody skips the converter and exposes the raw attachment stream. It must be read
     * fully or closed to release the connection.
     */
    @GET("consultation/ondemand/{onDemandId}/attachment/{attachmentId}")
    suspend fun getAttachmentData(@Path("onDemandId") onDemandId: String, @Path("attachmentId") attachmentId: String, @HeaderMap headers: Map<String, String>):
            Response<ResponseBody>

    /**
     * This overload serves scheduled appointments and is told apart from the on-demand one by its
     * extra orgId argument.
     */
    @GET("organization/{orgId}/consultation/appointment/{appointmentId}/attachment/{attachmentId}")
    suspend fun getAttachmentData(@Path("orgId") orgId: String, @Path("appointmentId") appointmentId: String, @Path("attachmentId") attachmentId: String, @HeaderMap headers: Map<String, String>):
            Response<ResponseBody>

    /**
     * The same null rule applies: a null onDemandId throws before any request.
     */
    @POST("consultation/ondemand/{onDemandId}/videoSessionStarted")
    suspend fun videoSessionStarted(@Path("onDemandId") onDemandId : String?, @HeaderMap headers: Map<String, String>)

    /**
     * There is no return value to inspect, so a failed status surfaces only as a thrown exception.
     */
    @POST("consultation/ondemand/notification/{onDemandId}")
    suspend fun sendMessage(@Body body: String,
                    @Path("onDemandId") onDemandId: String,
                    @HeaderMap headers: Map<String, String>)

    /**
     * The template names the segment visitId while the Kotlin parameter is onDemandId; binding
     * follows the annotation string.
     */
    @POST("consultation/ondemand/{visitId}/workflowstatus")
    suspend fun updateStatus(@Body body: String,
                     @Path("visitId") onDemandId: String,
                     @HeaderMap headers: Map<String, String>)

    /**
     * Wrapping the result in Response<Unit> lets callers check isSuccessful without catching.
     */
    @POST("consultation/ondemand/{visitId}/end")
    suspend fun endOnDemandVisit(@Path("visitId") visitId : String, @HeaderMap headers: Map<String, String>): Response<Unit>

    /**
     * Map values may be null; how nulls are written depends on the configured converter.
     */
    @POST("consultation/ondemand/{visitId}/provider")
    suspend fun joinOnDemandVisit(@Path("visitId") visitId : String, @Body body: HashMap<String, String?>, @HeaderMap headers: Map<String, String>): Response<VirtualConsultationRequest>

    /**
     * A null visitId throws before sending, and a non-2xx reply throws because there is no
     * Response wrapper.
     */
    @DELETE("consultation/ondemand/{visitId}")
    suspend fun removeOnDemandVisit(@Path("visitId") visitId : String?, @HeaderMap headers: Map<String, String>)

    /**
     * This takes the same map shape as sendEmailInvite; only the final path segment differs. Keys
     * are not checked here.
     */
    @POST("patientinvite/ondemand/text")
    suspend fun sendTextInvite(@Body body: HashMap<String, String>, @HeaderMap headers: Map<String, String>): Response<Unit>

    /**
     * Failures come back in the Response rather than being thrown.
     */
    @POST("patientinvite/ondemand/email")
    suspend fun sendEmailInvite(@Body body: HashMap<String, String>, @HeaderMap headers: Map<String, String>): Response<Unit>

    /**
     * The POST adds the user to the org's active providers. unavailableForOnDemand uses the same
     * URL with DELETE to undo it, so the two calls must use matching ids.
     */
    @POST("virtualoffice/waitingroom/{parentOrgId}/activeproviders/{userId}")
    suspend fun availableForOnDemand(@Path("parentOrgId") parentOrgId: String?, @Path("userId") userId : String?,  @HeaderMap headers: Map<String, String>)

    /**
     * Both ids are nullable, but a null in either throws before the request is built.
     */
    @DELETE("virtualoffice/waitingroom/{parentOrgId}/activeproviders/{userId}")
    suspend fun unavailableForOnDemand(@Path("parentOrgId") parentOrgId: String?, @Path("userId") userId : String?, @HeaderMap headers: Map<String, String>)

    /**
     * The list may be empty when an appointment has no participants; an error leaves body null.
     */
    @GET("organization/{orgId}/consultation/appointment/{apptId}/participant")
    suspend fun getParticipants(@Path("orgId") orgId: String, @Path("apptId") appointmentId: String, @HeaderMap headers: Map<String, String>): Response<List<VirtualAppointmentParticipant>>

    /**
     * The user id appears both in the path and possibly in the body; the path value selects the
     * record.
     */
    @PUT("organization/{orgId}/consultation/appointment/{apptId}/participant/{userId}")
    suspend fun updateParticipant(@Path("orgId") orgId: String, @Path("apptId") appointmentId: String, @Path("userId") userId: String,
                          @Body body: VirtualAppointmentParticipant, @HeaderMap headers: Map<String, String>): Response<Unit>

    /**
     * This removes by path alone and sends no body.
     */
    @DELETE("organization/{orgId}/consultation/appointment/{apptId}/participant/{userId}")
    suspend fun removeParticipant(@Path("orgId") orgId: String, @Path("apptId") appointmentId: String, @Path("userId") userId: String, @HeaderMap headers: Map<String, String>): Response<Unit>

    /**
     * Notification settings are read with GET and written back with POST on the same path.
     */
    @GET("organization/{orgId}/user/{userId}/notificationsettings")
    suspend fun getNotificationSettings(@Path("orgId") orgId: String, @Path("userId") userId: String, @HeaderMap headers: Map<String, String>): Response<NotificationSettings>

    /**
     * The full settings object is sent, so callers should start from the fetched copy to avoid
     * clearing fields.
     */
    @POST("organization/{orgId}/user/{userId}/notificationsettings")
    suspend fun updateNotificationSettings(@Path("orgId") orgId: String, @Path("userId") userId: String, @Body body: NotificationSettings, @HeaderMap headers: Map<String, String>): Response<Unit>

    /**
     * Invites are added as a list in one call, and the reply is parsed as a list of invites.
     */
    @POST("organization/{orgId}/consultation/appointment/{apptId}/appointmentinvite")
    suspend fun addInvite(@Path("orgId") orgId: String, @Path("apptId") appointmentId: String,
                  @Body invites: List<VirtualAppointmentInvite>, @HeaderMap headers: Map<String, String>): Response<List<VirtualAppointmentInvite>>

    /**
     * The PUT targets a single invite by inviteId and returns that invite.
     */
    @PUT("organization/{orgId}/consultation/appointment/{apptId}/appointmentinvite/{inviteId}")
    suspend fun resend(@Path("orgId") orgId: String, @Path("apptId") appointmentId: String, @Path("inviteId") inviteId: String,
                   @Body body: VirtualAppointmentInvite, @HeaderMap headers: Map<String, String>) : Response<VirtualAppointmentInvite>

    /**
     * Unlike resend, this PUT has no invite id in the path and sends the whole list as the body.
     */
    @PUT("organization/{orgId}/consultation/appointment/{apptId}/appointmentinvite")
    suspend fun updateInvite(@Path("orgId") orgId: String, @Path("apptId") appointmentId: String,
                     @Body body: List<VirtualAppointmentInvite>, @HeaderMap headers: Map<String, String>): Response<Unit>

    /**
     * This DELETE removes one invite by its id and sends no body.
     */
    @DELETE("organization/{orgId}/consultation/appointment/{apptId}/appointmentinvite/{inviteId}")
    suspend fun uninvite(@Path("orgId") orgId: String, @Path("apptId") appointmentId: String, @Path("inviteId") inviteId: String,
                 @HeaderMap headers: Map<String, String>
    ): Response<Unit>
}
