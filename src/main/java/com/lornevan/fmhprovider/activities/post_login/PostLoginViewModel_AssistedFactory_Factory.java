package com.lornevan.fmhprovider.activities.post_login;

import com.lornevan.fmhprovider.data.repository.DeviceRepository;
import com.lornevan.fmhprovider.data.repository.SessionRepository;

import javax.inject.Provider;

/**
 * Each get() builds a new PostLoginViewModel_AssistedFactory around the same two held Provider values.
 * Nothing is cached, so callers wanting one instance must keep it.
 */
public final class PostLoginViewModel_AssistedFactory_Factory implements Provider {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public PostLoginViewModel_AssistedFactory_Factory(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public PostLoginViewModel_AssistedFactory get() {
    return newInstance(deviceRepositoryProvider, sessionRepositoryProvider);
  }

  public static PostLoginViewModel_AssistedFactory_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new PostLoginViewModel_AssistedFactory_Factory(deviceRepositoryProvider, sessionRepositoryProvider);
  }

  public static PostLoginViewModel_AssistedFactory newInstance(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    // The Provider values are passed on unresolved. get() is not called on them here, so no repository
    // is obtained yet.
    return new PostLoginViewModel_AssistedFactory(deviceRepositoryProvider, sessionRepositoryProvider);
  }
}
