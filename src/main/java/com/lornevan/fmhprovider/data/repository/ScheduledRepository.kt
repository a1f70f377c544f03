/*
 * Wraps the telemed API calls for scheduled virtual appointments, covering visit lists and
 * details, status changes, invites, participants, attachments and associated providers. Most
 * methods check their id arguments first and, if one is empty or blank, return
 * RepositoryRequest.error with an IllegalArgumentException without calling the API. Otherwise they
 * pass the session's org id, the call's ids and headers(2) to TelemedApi and wrap its result with
 * RepositoryRequest.create. The API client is fetched once at construction, while the org id is
 * read again from SessionState on every call, so a session change affects later requests.
 */
package com.lornevan.fmhprovider.data.repository

import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.data.models.telemed.AssociatedProvider
import com.lornevan.fmhprovider.data.models.telemed.ScheduledVisitDetails
import com.lornevan.fmhprovider.data.models.telemed.MibevoSettings
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentInvite
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.data.services.TelemedApi
import com.lornevan.fmhprovider.utility.extensions.endOfDay
import com.lornevan.fmhprovider.utility.extensions.startOfDay
import dagger.hilt.EntryPoints
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.ResponseBody

class ScheduledRepository : BaseRepository{
    private val telemedApi: TelemedApi

    /**
     * The API comes from a Hilt entry point on the application context, so the repository can be
     * built with no arguments, but BaseApplication.mInstance must already be set when it is
     * constructed.
     */
    init {
        val injector = EntryPoints.get(
            BaseApplication.mInstance.applicationContext,
            BaseRepository.RepoServiceInjector::class.java
        )

        telemedApi = injector.telemedApi
    }

    /**
     * Recomputed on each access; a null session org id becomes an empty string, and no method here
     * rejects that before sending it.
     */
    private val orgId: String
        get() = SessionState.queryOrgId ?: ""

    suspend fun getVisits(providerId: String, date: Date): RepositoryRequest<List<VirtualAppointment>> {
        // Only an empty id is rejected here, so an id of spaces still reaches the API, unlike the
        // isNotBlank checks further down.
        if (providerId.isEmpty()) {
            return RepositoryRequest.error(IllegalArgumentException("Provider id should not be empty"), null)
        }
        val headers = headers(2)

        val tz = TimeZone.getTimeZone("UTC")
        // A new formatter is built per call, so no formatter instance is shared between concurrent
        // calls. The quoted 'Z' is a literal letter, and the zone is set to UTC so that letter
        // matches the time: an instant at 14:30 UTC formats with a time part of "T14:30Z",
        // dropping seconds and milliseconds.
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US)
        df.timeZone = tz
        // The range sent is the start and end of the given date as computed by the startOfDay and
        // endOfDay extensions, then formatted in UTC.
        val startDate = df.format(date.startOfDay)
        val endDate = df.format(date.endOfDay)

        return RepositoryRequest.create(telemedApi.getScheduledVisits(orgId, providerId, startDate, endDate, headers))
    }


    suspend fun getVisitDetails(scheduledAppointmentId: String): RepositoryRequest<ScheduledVisitDetails> {
        return if (scheduledAppointmentId.isNotBlank()) {
            RepositoryRequest.create(
                telemedApi.getVisitDetails(orgId, scheduledAppointmentId, headers(2))
            )
        } else {
            RepositoryRequest.error(IllegalArgumentException("Scheduled appointment id should not be empty"), null)
        }
    }

    /**
     * Uses isNotEmpty, so a whitespace-only id passes, whereas getVisitDetails uses isNotBlank.
     */
    suspend fun getScheduledVisit(visitId: String): RepositoryRequest<VirtualAppointment> {
        return if (visitId.isNotEmpty()) {
            RepositoryRequest.create(
                telemedApi.getAppointment(
                    orgId,
                    visitId,
                    headers(2)
                )
            )
        } else {
            RepositoryRequest.error(IllegalArgumentException("Scheduled appointment id should not be empty"), null)
        }
    }

    suspend fun getScheduledMibevoSession(visitId: String): RepositoryRequest<MibevoSettings> {
        return if (visitId.isNotEmpty()) {
            RepositoryRequest.create(
                telemedApi.getScheduledMibevoSession(
                    orgId,
                    visitId,
                    headers(2)
                )
            )
        } else {
            RepositoryRequest.error(IllegalArgumentException("Scheduled appointment id should not be empty"), null)
        }
    }

    /**
     * There is no id check and no RepositoryRequest wrapping here; whatever the API call returns
     * is dropped.
     */
    suspend fun videoSessionStarted(appointmentId: String) {
        telemedApi.videoSessionStarted(
            orgId,
            appointmentId,
            headers(2)
        )
    }

    /**
     * The status string goes to the API unchanged; only the appointment id is checked.
     */
    suspend fun updateStatus(status: String, scheduledAppointmentId: String): RepositoryRequest<Unit> =
        if (scheduledAppointmentId.isNotBlank()) {
            RepositoryRequest.create(telemedApi.updateAppointment(status, orgId, scheduledAppointmentId, headers(2)))
        } else {
            RepositoryRequest.error(IllegalArgumentException("Scheduled appointment id should not be empty"), null)
        }

    /**
     * Uses the same endpoint as updateStatus with the fixed status "completed", but checks the id
     * with isNotEmpty rather than isNotBlank.
     */
    suspend fun endScheduledVisit(scheduledAppointmentId: String): RepositoryRequest<Unit> =
        if (scheduledAppointmentId.isNotEmpty()) {
            RepositoryRequest.create(
                telemedApi.updateAppointment(
                    "completed",
                    orgId,
                    scheduledAppointmentId,
                    headers(2)
                )
            )
        } else {
            RepositoryRequest.error(IllegalArgumentException("Scheduled appointment id should not be empty"), null)
        }

    suspend fun getParticipants(scheduledAppointmentId: String): RepositoryRequest<List<VirtualAppointmentParticipant>> =
        if (scheduledAppointmentId.isNotBlank()) {
            RepositoryRequest.create(telemedApi.getParticipants(orgId, scheduledAppointmentId, headers(2)))
        } else {
            RepositoryRequest.error(IllegalArgumentException("Scheduled appointment id should not be empty"), null)
        }

    /**
     * The appointment id is taken from the invite itself and is not checked, and the single invite
     * is sent as a one-element list.
     */
    suspend fun updateInvite(participant: VirtualAppointmentInvite): RepositoryRequest<Unit> {
        return RepositoryRequest.create(
            telemedApi.updateInvite(
                orgId,
                participant.mAppointmentId,
                listOf(participant),
                headers(2)
            )
        )
    }

    /**
     * Sends the invite as a one-element list, and the response is typed as a list of invites.
     */
    suspend fun addInvite(participant: VirtualAppointmentInvite): RepositoryRequest<List<VirtualAppointmentInvite>> {
        return RepositoryRequest.create(
            telemedApi.addInvite(
                orgId,
                participant.mAppointmentId,
                listOf(participant),
                headers(2)
            )
        )
    }

    /**
     * A null lookup id is sent as an empty string instead of being rejected.
     */
    suspend fun uninvite(invite: VirtualAppointmentInvite): RepositoryRequest<Unit> {
        return RepositoryRequest.create(
            telemedApi.uninvite(
                orgId,
                invite.mAppointmentId,
                invite.mLookupId ?: "",
                headers(2)
            )
        )
    }

    /**
     * Mutates the caller's invite object before sending it, recording the current session user as
     * the inviter; with no user, both fields are set to null.
     */
    suspend fun resendInvite(invite: VirtualAppointmentInvite): RepositoryRequest<VirtualAppointmentInvite> {
        invite.mInvitedBy = SessionState.user?.fullName
        invite.mInvitedById = SessionState.user?.id
        return RepositoryRequest.create(
            telemedApi.resend(
                orgId,
                invite.mAppointmentId,
                invite.mLookupId ?: "",
                invite,
                headers(2)
            )
        )
    }

    suspend fun updateParticipant(
        scheduledAppointmentId: String,
        participantId: String,
        participant: VirtualAppointmentParticipant
    ): RepositoryRequest<Unit> {
        // The appointment id is checked before the participant id, so when both are blank the
        // error reports the appointment id.
        return if (scheduledAppointmentId.isNotBlank()) {
            if (participantId.isNotBlank()) {
                RepositoryRequest.create(
                    telemedApi.updateParticipant(
                        orgId,
                        scheduledAppointmentId,
                        participantId,
                        participant,
                        headers(2)
                    )
                )
            } else {
                RepositoryRequest.error(IllegalArgumentException("Participant id should not be empty"), null)
            }
        } else {
            RepositoryRequest.error(IllegalArgumentException("Scheduled appointment id should not be empty"), null)
        }
    }

    /**
     * Follows the same check order as updateParticipant, with the appointment id checked first.
     */
    suspend fun removeParticipant(scheduledAppointmentId: String, participantId: String): RepositoryRequest<Unit> =
        if (scheduledAppointmentId.isNotBlank()) {
            if (participantId.isNotBlank()) {
                RepositoryRequest.create(
                    telemedApi.removeParticipant(
                        orgId,
                        scheduledAppointmentId,
                        participantId,
                        headers(2)
                    )
                )
            } else {
                RepositoryRequest.error(IllegalArgumentException("Participant id should not be empty"), null)
            }
        } else {
            RepositoryRequest.error(IllegalArgumentException("Scheduled appointment id should not be empty"), null)
        }

    /**
     * Neither id is checked, and the raw response body is returned for the caller to read.
     */
    suspend fun fetchAttachment(mediaId: String, fileId: String): RepositoryRequest<ResponseBody> =
        RepositoryRequest.create(telemedApi.getAttachmentData(orgId, mediaId, fileId, headers(2)))

    /**
     * The orgId parameter shadows the session-backed property, so this call uses the given org
     * rather than the session one. It also sends the session's portal token.
     */
    suspend fun getAssociatedProviders(orgId: String?): RepositoryRequest<List<AssociatedProvider>> {
        return if (!orgId.isNullOrBlank()) {
            RepositoryRequest.create(
                telemedApi.getAssociatedProviders(
                    orgId,
                    SessionState.tokens.portalToken,
                    headers(2)
                )
            )
        } else {
            RepositoryRequest.error(IllegalArgumentException("Error: No OrgId Received"), null)
        }
    }
}
