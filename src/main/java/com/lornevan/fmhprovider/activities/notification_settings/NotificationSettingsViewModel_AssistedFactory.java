package com.lornevan.fmhprovider.activities.notification_settings;

import androidx.lifecycle.c0_2;

import com.lornevan.fmhprovider.data.repository.UserRepository;

public final class NotificationSettingsViewModel_AssistedFactory implements v0.b_2<NotificationSettingsViewModel> {
  private final l7.a_2<UserRepository> userRepository;

  public NotificationSettingsViewModel_AssistedFactory(l7.a_2<UserRepository> userRepository) {
    this.userRepository = userRepository;
  }

  @Override
  public NotificationSettingsViewModel create(c0_2 handle) {
    // The handle is ignored. The repository is read from the provider on each call, and each call
    // builds a new ViewModel.
    return new NotificationSettingsViewModel(userRepository.get());
  }
}
