/*
 * Builds NotificationSettingsViewModel for the Hilt ViewModel factory, fetching a UserRepository
 * from the provider at each create call; the SavedStateHandle argument is not used.
 */
package com.lornevan.fmhprovider.activities.notification_settings;

import androidx.lifecycle.SavedStateHandle;

import com.lornevan.fmhprovider.data.repository.UserRepository;

public final class NotificationSettingsViewModel_AssistedFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<NotificationSettingsViewModel> {
  /**
   * A provider, so the repository is resolved when a ViewModel is made.
   */
  private final javax.inject.Provider<UserRepository> userRepository;

  public NotificationSettingsViewModel_AssistedFactory(javax.inject.Provider<UserRepository> userRepository) {
    this.userRepository = userRepository;
  }

  @Override
  public NotificationSettingsViewModel create(SavedStateHandle handle) {
    return new NotificationSettingsViewModel(userRepository.get());
  }
}
