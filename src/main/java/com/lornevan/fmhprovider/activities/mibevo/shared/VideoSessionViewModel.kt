/*
 * Runs one telemedicine video visit, either a scheduled appointment or an on-demand consultation,
 * and sends every repository call down the path that isScheduled selects. Screens load the visit,
 * start the video session and open the hub connection. Hub events and a fifteen-second poll then
 * refresh the visit state, and a one-second timer posts the elapsed time. Results reach observers
 * through private MutableLiveData fields that are exposed read-only. Timers, the connector and the
 * hub are released through the cancel, kill and disconnect methods, and onCleared covers the
 * timers and connector.
 */
package com.lornevan.fmhprovider.activities.mibevo.shared

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.Constants
import com.lornevan.fmhprovider.data.models.telemed.ScheduledVisitDetails
import com.lornevan.fmhprovider.data.models.telemed.MibevoSettings
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentIdentifier
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentInvite
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentUpdatedDetails
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentUserIdentifier
import com.lornevan.fmhprovider.data.models.telemed.VirtualConsultationRequest
import com.lornevan.fmhprovider.data.models.telemed.VirtualVisitAttachment
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomItem
import com.lornevan.fmhprovider.data.repository.OnDemandRepository
import com.lornevan.fmhprovider.data.repository.RepositoryRequest
import com.lornevan.fmhprovider.data.repository.ScheduledRepository
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.data.services.SignalRService
import com.lornevan.fmhprovider.utility.extensions.asLiveData
import com.lornevan.fmhprovider.utility.extensions.hourMinSecTimeDiffFrom
import com.mibevo.MibevoClient.Connector.Connector
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class VideoSessionViewModel(val onDemandRepository: OnDemandRepository, val scheduledRepository: ScheduledRepository) : ViewModel() {

    /**
     * Set by setScheduledVisit; its appointmentId and organizationID feed the identifiers, session
     * start and scheduled polling, with an empty string used when missing.
     */
    internal var virtualAppointment: VirtualAppointment? = null
    /**
     * Stored only by polling when fetched details differ; videoStarted, the elapsed timer and
     * endVisit read it.
     */
    private var scheduledVisitDetails: ScheduledVisitDetails? = null
    internal var invitee: VirtualAppointmentInvite? = null
    internal var mibevoSettings: MibevoSettings? = null
        private set
    /**
     * Each pollVisit replaces this timer, so cancelling stops only the most recently assigned one.
     */
    private var refreshVisit = Timer()
    private var socketConnected = false
    /**
     * Guards against a second elapsed timer; it is never reset, so pollVisit does not restart a
     * timer stopped by cancelVisitTimer.
     */
    private var visitTimerStarted = false
    private var elapsedTime = Timer()
    /**
     * Cache of decoded attachment images, filled by fetchImage before it notifies observers.
     */
    internal var imageMap = mutableMapOf<VirtualVisitAttachment, Bitmap>()
    /**
     * The on-demand visit, set by joinVisit, getOnDemandVisitDetails and polling.
     */
    private var consultation: VirtualConsultationRequest? = null
    var connector: Connector? = null
    /**
     * Maps a participant id to its fmh user id; adding the same participant again overwrites the
     * old entry.
     */
    private val activeParticipantsIdMap = mutableMapOf<String, String>()
    /**
     * Starts true; only joinVisit and getOnDemandVisitDetails switch it to false, and nothing
     * switches it back.
     */
    var isScheduled = true
        private set

    private val mMibevoSessionLiveData = MutableLiveData<RepositoryRequest<MibevoSettings>>()
    internal val mibevoSessionLiveData = mMibevoSessionLiveData.asLiveData()

    private val mEndVisitLiveData = MutableLiveData<RepositoryRequest<Unit>>()
    internal val endVisitLiveData = mEndVisitLiveData.asLiveData()

    private val mVirtualAppointment = MutableLiveData<RepositoryRequest<VirtualAppointment>>()
    internal val virtualAppointmentLiveData = mVirtualAppointment.asLiveData()

    /**
     * Pairs the result with its attachment so an observer can tell which image finished.
     */
    private val mAttachmentLiveData = MutableLiveData<Pair<VirtualVisitAttachment, RepositoryRequest<ResponseBody>>>()
    internal val attachmentLiveData = mAttachmentLiveData.asLiveData()

    private val mLoadInvite = MutableLiveData<Boolean>()
    internal val loadInviteLiveData = mLoadInvite.asLiveData()

    /**
     * Receives only the terminal statuses "cancelled" or "completed" from polling.
     */
    private val mVisitStatusLiveData = MutableLiveData<String>()
    internal val visitStatusLiveData = mVisitStatusLiveData.asLiveData()

    private val mConsultationLiveData = MutableLiveData<RepositoryRequest<VirtualConsultationRequest>>()
    internal val consultationLiveData = mConsultationLiveData.asLiveData()

    private val mScheduledVisitLiveData = MutableLiveData<RepositoryRequest<ScheduledVisitDetails>>()
    internal val scheduledVisitLiveData = mScheduledVisitLiveData.asLiveData()

    private val mElapsedTimerLiveData = MutableLiveData<String>()
    internal val elapsedTimerLiveData = mElapsedTimerLiveData.asLiveData()

    /**
     * The consultation is checked first, so when both are set the scheduled details are ignored; a
     * null status compares unequal and yields false.
     */
    internal val videoStarted get() =
        when {
            consultation != null -> consultation?.status.equals("inProgress")
            scheduledVisitDetails != null -> scheduledVisitDetails?.mVirtualAppointment?.virtualAppointmentSession?.status.equals("inProgress")
            else -> false
        }

    /**
     * The scheduled path marks the appointment inProgress, fetches the session, then reports the
     * start. The on-demand path skips the status update. Any failed step is rethrown and caught,
     * so exactly one value is posted: the session request or an error.
     */
    internal fun getMibevoSession() {
        viewModelScope.launch {
            @Suppress("SwallowedException")
            val result = try {
                if (isScheduled) {
                    val apptId = virtualAppointment?.appointmentId ?: ""
                    val updated = scheduledRepository.updateStatus("inProgress", apptId)
                    if (updated.isSuccessful) {
                        // apply returns the session request itself, so the posted value is the
                        // session, and the videoSessionStarted result is discarded.
                        scheduledRepository.getScheduledMibevoSession(apptId).apply {
                            if (isSuccessful) {
                                scheduledRepository.videoSessionStarted(virtualAppointment?.appointmentId ?: "")
                            } else {
                                // Wrapping the repository exception lets the shared catch turn it
                                // into an error request.
                                throw Throwable(exception)
                            }
                        }
                    } else {
                        throw Throwable(updated.exception)
                    }
                } else {
                    onDemandRepository.getOnDemandMibevoSession(consultation?.id ?: "").apply {
                        if (isSuccessful) {
                            onDemandRepository.videoSessionStarted(consultation?.id ?: "")
                        } else {
                            throw Throwable(exception)
                        }
                    }
                }
            } catch (e: Throwable) {
                Timber.d("Start video failed- reason: $e")
                RepositoryRequest.error(e)
            }
            mMibevoSessionLiveData.postValue(result)
        }
    }

    /**
     * The connector renders into baseView; killMibevo is the teardown counterpart.
     */
    internal fun initConnector(baseView: FrameLayout) {
        connector = Connector(
            baseView,
            Connector.ConnectorViewStyle.MIBEVO_CONNECTORVIEWSTYLE_Default,
            16,
            "duck",
            "",
            0
        )
    }

    /**
     * Listeners are unregistered before disconnecting so no callbacks arrive during teardown. If
     * any call throws, the error is logged and connector keeps its reference.
     */
    internal fun killMibevo() {
        try {
            connector?.unregisterRemoteCameraEventListener()
            connector?.unregisterRemoteMicrophoneEventListener()
            connector?.unregisterParticipantEventListener()
            connector?.unregisterMessageEventListener()
            connector?.unregisterReconnectEventListener()
            connector?.disconnect()
            connector?.disable()
            connector = null
        } catch (error: Throwable) {
            Timber.e(error, "Problem disconnecting from Mibevo session")
        }
    }

    /**
     * Rebuilt on every read so it reflects the current appointment; used to send socket messages
     * and to match hub events.
     */
    private val identifier get() = VirtualAppointmentIdentifier(
        virtualAppointment?.appointmentId ?: "",
        virtualAppointment?.organizationID ?: "",
    )

    /**
     * Adds the selected provider id, so hub user events can be matched to this provider in this
     * appointment.
     */
    private val userIdentifier get() = VirtualAppointmentUserIdentifier(
        virtualAppointment?.appointmentId ?: "",
        virtualAppointment?.organizationID ?: "",
        SessionState.selectedProviderId
    )

    /**
     * The invitee, possibly null, is stored before signalling, so the observer reads the matching
     * value.
     */
    internal fun loadInvite(invitee: VirtualAppointmentInvite? = null) {
        this.invitee = invitee
        mLoadInvite.value = true
    }

    /**
     * Cancelling first matters because pollVisit overwrites refreshVisit; the new timer fires at
     * once, giving an immediate refresh.
     */
    private fun resetPolling() {
        cancelRefreshTimer()
        pollVisit()
    }

    /**
     * Send failures are only logged, so callers continue as if the message went out.
     */
    private fun sendSocketMessage(message: String) {
        try {
            SignalRService.INSTANCE.sendMessage(message, identifier)
        } catch (error: Throwable) {
            Timber.e(error)
        }
    }

    /**
     * A daemon timer fires at once and then every second. Each tick takes the time on the timer
     * thread and computes the difference inside viewModelScope.
     */
    private fun startVisitTimer() {
        if (!visitTimerStarted) {
            visitTimerStarted = true
            elapsedTime = Timer("elapsed", true).apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        val now = Calendar.getInstance().time
                        viewModelScope.launch {
                            val elapsed = when {
                                // Scheduled visits measure from the session's startedOn and
                                // on-demand visits from startTime; with no start, null is posted.
                                isScheduled -> scheduledVisitDetails?.mVirtualAppointment?.virtualAppointmentSession?.startedOn?.let { then ->
                                    now.hourMinSecTimeDiffFrom(then)
                                }
                                else -> consultation?.startTime?.let { then ->
                                    now.hourMinSecTimeDiffFrom(then)
                                }
                            }
                            mElapsedTimerLiveData.postValue(elapsed)
                        }
                    }
                }, Date(System.currentTimeMillis()), Constants.MILLIS_IN_ONE_SECOND)
            }
        }
    }

    /**
     * Fetches the visit immediately and then every fifteen seconds. Because refreshVisit is
     * overwritten, running callers go through resetPolling or restartPolling, which cancel the old
     * timer first.
     */
    internal fun pollVisit() {
        startVisitTimer()
        refreshVisit = Timer("visitRenewer", true).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    viewModelScope.launch {
                        when {
                            // Without a consultation id there is nothing to poll, and the tick
                            // does nothing.
                            !isScheduled -> {
                                if (consultation?.id.isNullOrEmpty()) return@launch
                                val consultId = consultation?.id ?: ""
                                val result = onDemandRepository.getOnDemandVisit(consultId)
                                if (!result.isSuccessful) return@launch
                                // The !! relies on a successful result carrying its body. Only
                                // data that differs from the stored copy is saved and posted, so
                                // unchanged ticks stay silent.
                                with(result.responseCache!!) {
                                    if (this != consultation) {
                                        // A terminal status is posted and polling stops without
                                        // storing the data, so consultation keeps its last active
                                        // state.
                                        if (status == "cancelled" || status == "completed") {
                                            mVisitStatusLiveData.postValue(status)
                                            cancelRefreshTimer()
                                            return@launch
                                        }
                                        consultation = this
                                        mConsultationLiveData.postValue(result)
                                    }
                                }
                            }
                            else -> {
                                // Polls by the appointment id from setScheduledVisit, or an empty
                                // string if none is set.
                                val result = scheduledRepository.getVisitDetails(virtualAppointment?.appointmentId ?: "")
                                if (!result.isSuccessful) return@launch
                                with(result.responseCache!!) {
                                    if (this != scheduledVisitDetails) {
                                        // The terminal check reads the nested session status; as
                                        // on the on-demand path, the final details are not stored.
                                        if (mVirtualAppointment.virtualAppointmentSession.status == "cancelled" ||
                                            mVirtualAppointment.virtualAppointmentSession.status == "completed"
                                        ) {
                                            mVisitStatusLiveData.postValue(mVirtualAppointment.virtualAppointmentSession.status)
                                            cancelRefreshTimer()
                                            return@launch
                                        }
                                        scheduledVisitDetails = this
                                        mScheduledVisitLiveData.postValue(result)
                                    }
                                }
                            }
                        }
                    }
                }
            }, Date(System.currentTimeMillis()), Constants.MILLIS_IN_FIFTEEN_SECONDS)
        }
    }

    internal fun addOrUpdateActiveParticipant(participantId: String, fmhUserId: String) {
        activeParticipantsIdMap[participantId] = fmhUserId
    }

    /**
     * Values only, in map order; two participants mapped to one user produce that user id twice.
     */
    internal val activeFmhUserIds get() = activeParticipantsIdMap.map { it.value }

    internal fun removeActiveParticipant(participantId: String) {
        activeParticipantsIdMap.remove(participantId)
    }

    /**
     * A cancelled Timer cannot be rescheduled, which is why pollVisit always builds a new one.
     */
    private fun cancelRefreshTimer() {
        refreshVisit.cancel()
    }

    internal fun cancelVisitTimer() {
        elapsedTime.cancel()
    }

    /**
     * The bitmap is cached before posting, so observers can read imageMap as soon as they are
     * notified. On failure nothing is posted.
     */
    internal fun fetchImage(visitId: String, attachment: VirtualVisitAttachment) {
        viewModelScope.launch {
            val result = when {
                isScheduled -> scheduledRepository.fetchAttachment(visitId, attachment.attachmentId)
                else -> onDemandRepository.fetchAttachment(visitId, attachment.attachmentId)
            }
            if (result.isSuccessful) {
                imageMap[attachment] = BitmapFactory.decodeStream(result.responseCache!!.byteStream())
                mAttachmentLiveData.postValue(Pair(attachment, result))
            }
        }
    }

    /**
     * Sends a copy with status "admitted"; the result is ignored, and the change shows up through
     * polling or hub events.
     */
    internal fun admitParticipant(participant: VirtualAppointmentParticipant) {
        viewModelScope.launch { scheduledRepository.updateParticipant(participant.mAppointmentId, participant.mUserId, participant.copy(mStatus = "admitted")) }
    }

    /**
     * On failure consultation is cleared, but the failed result is still posted so the screen can
     * react.
     */
    internal fun joinVisit(item: WaitingRoomItem) {
        isScheduled = false
        viewModelScope.launch {
            val result = onDemandRepository.joinOnDemandVisit(members = item)
            consultation = if (result.isSuccessful) {
                result.responseCache!!
            } else {
                null
            }
            mConsultationLiveData.postValue(result)
        }
    }

    internal fun getOnDemandVisitDetails(visitId: String) {
        isScheduled = false
        viewModelScope.launch {
            // A loaded visit becomes the consultation that polling and the session calls use.
            val result = onDemandRepository.getOnDemandVisit(id = visitId)
            // Unlike joinVisit, a failure keeps any earlier consultation.
            if (result.isSuccessful) consultation = result.responseCache
            mConsultationLiveData.postValue(result)
        }
    }

    /**
     * Posts without storing. The first poll that differs from the empty scheduledVisitDetails
     * stores the data and posts it again.
     */
    internal fun getScheduledVisitDetails(visitId: String) {
        viewModelScope.launch {
            val result = scheduledRepository.getVisitDetails(scheduledAppointmentId = visitId)
            mScheduledVisitLiveData.postValue(result)
        }
    }

    /**
     * Fire and forget: the repository result is not observed.
     */
    internal fun resend(invitee: VirtualAppointmentInvite) {
        viewModelScope.launch { scheduledRepository.resendInvite(invitee) }
    }

    /**
     * Public form of resetPolling with the same cancel-then-restart order.
     */
    internal fun restartPolling() {
        cancelRefreshTimer()
        pollVisit()
    }

    internal fun removeParticipant(apptId: String, participantId: String) {
        viewModelScope.launch {
            scheduledRepository.removeParticipant(scheduledAppointmentId = apptId, participantId = participantId)
        }
    }

    /**
     * The only writer of mibevoSettings, since its setter is private.
     */
    internal fun saveMibevoSettings(mibevoSettings: MibevoSettings?) {
        this.mibevoSettings = mibevoSettings
    }

    /**
     * The appointment is posted as a successful request. The property is read inside the
     * coroutine, so a later call before it runs posts the newer value.
     */
    internal fun setScheduledVisit(virtualAppointment: VirtualAppointment?) {
        this.virtualAppointment = virtualAppointment
        viewModelScope.launch { mVirtualAppointment.postValue(RepositoryRequest(true, this@VideoSessionViewModel.virtualAppointment)) }
    }

    /**
     * When the hub fails to start, the coroutine returns without joining or registering handlers.
     * After joining, three handlers re-poll at once: user events with no userId or matching this
     * provider, appointment events matching this appointment, and any updated-details event.
     */
    internal fun startHubConnection() {
        viewModelScope.launch {
            if (!SignalRService.INSTANCE.startSignalR("https://" + BaseApplication.getHost(2) + "/hub/VirtualAppointment", "Bearer ${SessionState.tokens.telemedToken}")) return@launch
            socketConnected = true
            sendSocketMessage("JoinVideoSession")
            SignalRService.INSTANCE.receiveMessage({ input: VirtualAppointmentUserIdentifier ->
                if (input.userId == null || input == userIdentifier) {
                    resetPolling()
                }
            }, { input: VirtualAppointmentIdentifier ->
                if (input == identifier) {
                    resetPolling()
                }
            }, { _: VirtualAppointmentUpdatedDetails ->
                resetPolling()
            })
        }
    }

    /**
     * Stops the hub asynchronously; disconnectHubService closes it synchronously and only logs
     * errors.
     */
    internal fun stopHubConnection() {
        viewModelScope.launch { SignalRService.INSTANCE.stopSignalR() }
    }

    internal fun disconnectHubService() {
        @Suppress("SwallowedException")
        try {
            SignalRService.INSTANCE.closeSignalR()
        } catch (error: Throwable) {
            Timber.e(error)
        }
    }

    internal fun uninviteParticipant(invitee: VirtualAppointmentInvite) {
        viewModelScope.launch { scheduledRepository.uninvite(invitee) }
    }

    /**
     * The scheduled id comes from polled scheduledVisitDetails rather than virtualAppointment, so
     * before the first poll stores details the call uses an empty id.
     */
    internal fun endVisit() {
        viewModelScope.launch {
            val request = when {
                isScheduled -> scheduledRepository.endScheduledVisit(scheduledVisitDetails?.mVirtualAppointment?.appointmentId ?: "")
                else -> onDemandRepository.endVisit(consultation?.id ?: "")
            }
            mEndVisitLiveData.postValue(request)
        }
    }

    /**
     * The connector is torn down only if one exists; both timers are cancelled in every case,
     * while the hub connection is left to its own methods.
     */
    override fun onCleared() {
        if (connector != null) {
            killMibevo()
        }
        cancelRefreshTimer()
        cancelVisitTimer()
        super.onCleared()
    }
}
