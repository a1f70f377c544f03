package com.lornevan.fmhprovider.activities.notification_settings;

import com.lornevan.fmhprovider.data.repository.UserRepository;

/**
 * Each get returns a new assisted factory. The repository provider is passed on as it is, so no
 * repository is fetched until a ViewModel is created.
 */
public final class NotificationSettingsViewModel_AssistedFactory_Factory implements l7.a_2 {
  private final l7.a_2<UserRepository> userRepositoryProvider;

  public NotificationSettingsViewModel_AssistedFactory_Factory(
      l7.a_2<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NotificationSettingsViewModel_AssistedFactory get() {
    return newInstance(userRepositoryProvider);
  }

  public static NotificationSettingsViewModel_AssistedFactory_Factory create(
      l7.a_2<UserRepository> userRepositoryProvider) {
    return new NotificationSettingsViewModel_AssistedFactory_Factory(userRepositoryProvider);
  }

  public static NotificationSettingsViewModel_AssistedFactory newInstance(
      l7.a_2<UserRepository> userRepository) {
    return new NotificationSettingsViewModel_AssistedFactory(userRepository);
  }
}
