/*
 * Loads a scheduled visit's details and changes who takes part in it, with each piece of work
 * launched in viewModelScope. Each participant action (admit, remove, uninvite or resend) launches
 * a job and stores it in participantChange. setupAppointment first joins that job, then fetches
 * the details by appointment id and posts them to appointmentRequest. Only the most recently
 * launched change is stored, so a reload waits on that change alone.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornevan.fmhprovider.data.models.telemed.ScheduledVisitDetails
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentInvite
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant
import com.lornevan.fmhprovider.data.repository.RepositoryRequest
import com.lornevan.fmhprovider.data.repository.ScheduledRepository
import com.lornevan.fmhprovider.utility.extensions.asLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VisitDetailsViewModel(val scheduledRepository: ScheduledRepository) : ViewModel() {

    private val mAppointmentRequest = MutableLiveData<RepositoryRequest<ScheduledVisitDetails>>()
    internal val appointmentRequest : LiveData<RepositoryRequest<ScheduledVisitDetails>> =
        mAppointmentRequest.asLiveData()
    // The last change to the visit's people; a reload waits for it, so it shows the change.
    private var participantChange: Job? = null

    internal fun setupAppointment(virtualAppointment: VirtualAppointment) {
        viewModelScope.launch {
            // This is null before any change has started, so the fetch begins at once; join also
            // returns at once if the job has already finished.
            participantChange?.join()
            val details = scheduledRepository.getVisitDetails(virtualAppointment.appointmentId)
            mAppointmentRequest.value = details
        }
    }

    internal fun admitParticipant(participant: VirtualAppointmentParticipant) {
        // Replaces the stored reference. An earlier job that is still running keeps running, but a
        // reload no longer waits for it.
        participantChange = viewModelScope.launch {
            // Sends a copy with status "admitted" and leaves the passed object unchanged. The
            // update is keyed by the participant's appointment id and user id.
            val updated = participant.copy(mStatus = "admitted")
            scheduledRepository.updateParticipant(participant.mAppointmentId,
                    participant.mUserId, updated)
        }
    }

    internal fun removeParticipant(apptId : String, participantId : String) {
        participantChange = viewModelScope.launch {
            scheduledRepository.removeParticipant(apptId, participantId)
        }
    }

    internal fun uninviteParticipant(participant: VirtualAppointmentInvite) {
        // TODO: should we remove the participant all together here??
        // what would an uninvite actually like?

        participantChange = viewModelScope.launch {
            scheduledRepository.uninvite(participant)
        }
    }

    internal fun resend(participant: VirtualAppointmentInvite) {
        participantChange = viewModelScope.launch {
            val response = scheduledRepository.resendInvite(participant)
        }
    }
}
