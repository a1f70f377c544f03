/*
 * Holds the state for inviting a patient by text or email and sends the invite through the
 * on-demand repository. The screen reads contactType for the chosen method and sets it with
 * changeContactType. sendInvite runs the matching repository call in the ViewModel's coroutine
 * scope and posts the result to sendInviteLiveData.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children

import androidx.annotation.IntDef
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornevan.fmhprovider.data.repository.OnDemandRepository
import com.lornevan.fmhprovider.data.repository.RepositoryRequest
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.utility.extensions.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class InvitePatientViewModel @Inject constructor(
    val onDemandRepository: OnDemandRepository
) : ViewModel() {

    /**
     * Read once when the ViewModel is built, so a later change in the session is not seen here;
     * null is sent as an empty string.
     */
    private val selectedOrgId = SessionState.queryOrgId

    @Keep
    @IntDef(InviteType.SEND_TEXT, InviteType.SEND_EMAIL)
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    annotation class InviteType {
        companion object {
            const val SEND_TEXT = 0
            const val SEND_EMAIL = 1
        }
    }

    /**
     * Starts as SEND_TEXT and is set through value, so changeContactType must be called on the
     * main thread.
     */
    private val contactTypeState: MutableLiveData<Int> = MutableLiveData(InviteType.SEND_TEXT)

    private val mSendInvite = MutableLiveData<RepositoryRequest<Unit>>()
    val contactType: LiveData<Int> = contactTypeState
    val sendInviteLiveData = mSendInvite.asLiveData()

    fun changeContactType(type: Int) {
        contactTypeState.value = type
    }

    fun sendInvite(type: Int, contactInfo: String) {
        viewModelScope.launch {
            // Any type other than SEND_TEXT, not only SEND_EMAIL, takes the email path.
            val invite = when (type) {
                InviteType.SEND_TEXT -> onDemandRepository.sendTextInvite(selectedOrgId ?: "", contactInfo)
                else -> onDemandRepository.sendEmailInvite(selectedOrgId ?: "", contactInfo)
            }
            // postValue lets the result be set from the coroutine, and observers receive it on the
            // main thread.
            mSendInvite.postValue(invite)
        }
    }
}
