/*
 * Sends a provider's message for a visit through the on-demand repository in the ViewModel's
 * coroutine scope. The result is neither kept nor exposed, so the caller gets no feedback.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornevan.fmhprovider.data.repository.OnDemandRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MessagePatientViewModel @Inject constructor(
    val onDemandRepository: OnDemandRepository
) : ViewModel() {

    fun sendMessage(message: String, visitId: String) {
        viewModelScope.launch {
            onDemandRepository.messagePatient(message, visitId)
        }
    }

}
