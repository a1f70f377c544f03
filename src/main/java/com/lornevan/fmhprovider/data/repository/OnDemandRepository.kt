/*
 * Exposes on-demand virtual visit operations (waiting-room queue, visit lookup, joining, status
 * updates, ending, invites and availability) by forwarding them to TelemedApi. Each call sends the
 * headers(2) map from BaseRepository. Methods that return RepositoryRequest wrap the API response
 * with RepositoryRequest.create. Where an id is checked and missing, they return
 * RepositoryRequest.error at once without any network call. The remaining methods return Unit and
 * do not hand the API result to the caller.
 */
package com.lornevan.fmhprovider.data.repository

import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitProvider
import com.lornevan.fmhprovider.data.models.telemed.MibevoSettings
import com.lornevan.fmhprovider.data.models.telemed.VirtualConsultationRequest
import com.lornevan.fmhprovider.data.models.telemed.VirtualOfficeSettings
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomItem
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomQueue
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.data.services.TelemedApi

import dagger.hilt.EntryPoints

import okhttp3.ResponseBody

class OnDemandRepository : BaseRepository
{
    // Resolved once, when the repository is constructed, through a Hilt entry point on the
    // application context, so BaseApplication.mInstance must already be initialised.
    private var telemedApi: TelemedApi =
        EntryPoints.get(BaseApplication.mInstance.applicationContext, BaseRepository.RepoServiceInjector::class.java).telemedApi

    suspend fun getWaitingRoomQueue(orgID: String?, memberId: String? = null): RepositoryRequest<WaitingRoomQueue> {
        // isNullOrBlank also rejects whitespace-only ids such as "  ", which the isNullOrEmpty
        // checks further down would pass through; memberId is forwarded unchecked and may be null.
        if (orgID.isNullOrBlank()) {
            return RepositoryRequest.error(IllegalArgumentException("Error: No OrgId Received"), null)
        }
        return RepositoryRequest.create(
                telemedApi.getWaitingRoomQueue(orgID, memberId, headers(2))
        )
    }

    suspend fun getOnDemandVisit(id: String): RepositoryRequest<VirtualConsultationRequest> {
        // An empty id short-circuits with an exception that carries an empty message.
        if (id.isEmpty()) {
            return RepositoryRequest.error(IllegalArgumentException(""), null)
        }
        return RepositoryRequest.create(
                telemedApi.getConsultVisit(id, headers(2))
        )
    }

    suspend fun getOnDemandMibevoSession(id: String): RepositoryRequest<MibevoSettings>{
        if (id.isEmpty())
            return RepositoryRequest.error(
                    IllegalArgumentException("On Demand appointment id should not be empty"), null
            )

        return RepositoryRequest.create(
                telemedApi.getOnDemandMibevoSession(id, headers(2))
        )
    }

    suspend fun joinOnDemandVisit(members: WaitingRoomItem): RepositoryRequest<VirtualConsultationRequest> {
        val headerMap = headers(2)
        // If SessionState.user is null, both map values are null, so the request carries null
        // userId and fullName.
        val body = hashMapOf("userId" to SessionState.user?.id,"fullName" to SessionState.user?.fullName)
        // virtualConsultationId is passed without a null or empty check.
        return RepositoryRequest.create(
                telemedApi.joinOnDemandVisit(members.virtualConsultationId, body, headerMap)
        )
    }

    // Sends the whole consultation object under its own id; the API result is not returned.
    suspend fun updateVisit(consult: VirtualConsultationRequest) {
        telemedApi.updateVisit(consult.id, consult, headers(2))
    }

    suspend fun fetchAttachment(id: String, description: String): RepositoryRequest<ResponseBody> {
        return RepositoryRequest.create(
                telemedApi.getAttachmentData(id, description, headers(2)))
    }

    suspend fun getVirtualOfficeSettings(organizationId: String?): RepositoryRequest<VirtualOfficeSettings> {
        // The error message embeds the value received, so a null id reads "orgId == null".
        if (organizationId.isNullOrEmpty()) {
            return RepositoryRequest.error(
                    IllegalArgumentException("Missing required parameter: orgId == $organizationId"), null)
        }
        return RepositoryRequest.create(
                telemedApi.getVirtualOfficeSettings(organizationId, headers(2))
        )
    }

    suspend fun getUsers(organizationId: String?): RepositoryRequest<List<VirtualVisitProvider>> {
        if (organizationId.isNullOrEmpty()) {
            return RepositoryRequest.error(
                    IllegalArgumentException("Missing required parameter: orgId == $organizationId"), null
            )
        }
        return RepositoryRequest.create(
                telemedApi.getOnDemandQueueUsers(organizationId, headers(2))
        )
    }

    suspend fun updateStatus(provider: String, item: WaitingRoomItem?) {
        // A null item sends nothing; a non-null item whose virtualConsultationId is null throws
        // NullPointerException at the !! before any request is made.
        item?.let {
            val headerMap = headers(2)
            telemedApi.updateStatus(provider, it.virtualConsultationId!!, headerMap)
        }
    }

    suspend fun endVisit(appointmentId: String): RepositoryRequest<Unit> {
        // An empty id returns an error instead of calling the end endpoint.
        if (appointmentId.isEmpty())
            return RepositoryRequest.error(
                    IllegalArgumentException("On Demand appointment id should not be empty"), null
            )

        return RepositoryRequest.create(
                telemedApi.endOnDemandVisit(appointmentId, headers(2))
        )
    }

    suspend fun videoSessionStarted(id: String?) {
            // The id is forwarded even when null.
            telemedApi.videoSessionStarted(id, headers(2))
        }

    suspend fun sendEmailInvite(orgId: String, email: String)
        : RepositoryRequest<Unit> {
        // Neither orgId nor email is validated before the body is built.
        val body = hashMapOf("organizationId" to orgId, "emailAddress" to email)
        return RepositoryRequest.create(telemedApi.sendEmailInvite(body, headers(2)))
    }

    suspend fun sendTextInvite(orgId: String, phone: String)
            : RepositoryRequest<Unit> {
        val body = hashMapOf("organizationId" to orgId, "phoneNumber" to phone)
        return RepositoryRequest.create(telemedApi.sendTextInvite(body, headers(2)))
    }

    suspend fun toggleAvailability(organizationId: String?, userId: String?, onDemandAvailable: Boolean){
        // true calls the available endpoint and false the unavailable one; null organizationId or
        // userId values are passed through as they are.
        if (onDemandAvailable)
            telemedApi.availableForOnDemand(organizationId, userId, headers(2))
        else
            telemedApi.unavailableForOnDemand(organizationId, userId, headers(2))
    }

    suspend fun cancelVisit(visitId: String?){
        // Passes visitId through even when null, and the result is not returned.
        telemedApi.removeOnDemandVisit(visitId, headers(2))
    }

    suspend fun messagePatient(id: String, text: String) {
        telemedApi.sendMessage(id, text, headers(2))
    }

}
