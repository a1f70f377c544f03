/*
 * Provider that builds NotificationSettingsViewModel_AssistedFactory for injection; create and
 * newInstance are the static entry points, and get passes the stored repository provider through
 * unresolved.
 */
package com.lornevan.fmhprovider.activities.notification_settings;

import com.lornevan.fmhprovider.data.repository.UserRepository;

public final class NotificationSettingsViewModel_AssistedFactory_Factory implements javax.inject.Provider {
  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  public NotificationSettingsViewModel_AssistedFactory_Factory(
      javax.inject.Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NotificationSettingsViewModel_AssistedFactory get() {
    // The provider itself is handed on, so the repository is fetched later, inside the factory's
    // create, not here.
    return newInstance(userRepositoryProvider);
  }

  public static NotificationSettingsViewModel_AssistedFactory_Factory create(
      javax.inject.Provider<UserRepository> userRepositoryProvider) {
    return new NotificationSettingsViewModel_AssistedFactory_Factory(userRepositoryProvider);
  }

  public static NotificationSettingsViewModel_AssistedFactory newInstance(
      javax.inject.Provider<UserRepository> userRepository) {
    return new NotificationSettingsViewModel_AssistedFactory(userRepository);
  }
}
