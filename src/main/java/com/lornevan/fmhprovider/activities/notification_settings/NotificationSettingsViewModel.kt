/*
 * Loads and updates the user's notification settings through UserRepository, exposing each
 * repository result as LiveData.
 */
package com.lornevan.fmhprovider.activities.notification_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.lornevan.fmhprovider.data.models.telemed.NotificationSettings
import com.lornevan.fmhprovider.data.repository.RepositoryRequest
import com.lornevan.fmhprovider.data.repository.UserRepository

class NotificationSettingsViewModel(val userRepository: UserRepository) : ViewModel() {
    /**
     * Fetching starts only when this LiveData gets an active observer; it emits one result.
     */
    val notificationSettings: LiveData<RepositoryRequest<NotificationSettings>> = liveData {
        emit(userRepository.getNotificationSettings())
    }

    /**
     * Each call builds a new LiveData, so the update runs only once the caller observes it.
     */
    fun updateNotificationSettings(phoneNumberString: String, enabled: Boolean): LiveData<RepositoryRequest<Unit>> = liveData {
        val notificationSettings = NotificationSettings(phoneNumberString, enabled)
        emit(userRepository.updateNotificationSettings(notificationSettings))
    }
}
