/*
 * Keeps the state of a form for adding or editing an invite to a virtual appointment, and the
 * results of sending it. Other code sets the four validation flags, and together they decide
 * canSend. addInvite and updateInvite call ScheduledRepository and post their results into one
 * LiveData, which is read through inviteResponseLiveData. Both methods assign LiveData.value, so
 * they must run on the main thread.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentInvite
import com.lornevan.fmhprovider.data.repository.RepositoryRequest
import com.lornevan.fmhprovider.data.repository.ScheduledRepository
import com.lornevan.fmhprovider.utility.extensions.asLiveData
import retrofit2.Response

class ScheduledInviteViewModel(val scheduledRepository : ScheduledRepository) : ViewModel() {

    internal var firstNameValidated = false
    internal var lastNameValidated = false
    internal var relationshipValidated = false
    internal var mobileOrEmailValidated = false

    /**
     * True only when all four flags are set. For example, three true and relationshipValidated
     * false gives false.
     */
    internal val canSend : Boolean
        get() {
            return firstNameValidated &&
                    lastNameValidated &&
                    mobileOrEmailValidated &&
                    relationshipValidated
        }

    private val mInviteResponse = MutableLiveData<RepositoryRequest<List<VirtualAppointmentInvite>>>()
    val inviteResponseLiveData : LiveData<RepositoryRequest<List<VirtualAppointmentInvite>>> =
        mInviteResponse.asLiveData()

    internal suspend fun addInvite(invite : VirtualAppointmentInvite) {
        mInviteResponse.value = scheduledRepository.addInvite(invite)
    }

    internal suspend fun updateInvite(invite : VirtualAppointmentInvite) {
        val response = scheduledRepository.updateInvite(invite)

        // Turns the update reply into the same list type that addInvite posts. Success becomes an
        // empty list; failure carries the reply's exception with an empty list.
        val request = if (response.isSuccessful) {
            RepositoryRequest.create(Response.success(listOf<VirtualAppointmentInvite>()))
        } else {
            RepositoryRequest.error(response.exception, listOf())
        }

        mInviteResponse.value = request
    }
}
