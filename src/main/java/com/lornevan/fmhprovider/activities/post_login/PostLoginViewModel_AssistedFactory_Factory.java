package com.lornevan.fmhprovider.activities.post_login;

import com.lornevan.fmhprovider.data.repository.DeviceRepository;
import com.lornevan.fmhprovider.data.repository.SessionRepository;

import l7.a_2;

/**
 * Each get() builds a new PostLoginViewModel_AssistedFactory around the same two held a_2 values.
 * Nothing is cached, so callers wanting one instance must keep it.
 */
public final class PostLoginViewModel_AssistedFactory_Factory implements a_2 {
  private final a_2<DeviceRepository> deviceRepositoryProvider;

  private final a_2<SessionRepository> sessionRepositoryProvider;

  public PostLoginViewModel_AssistedFactory_Factory(
      a_2<DeviceRepository> deviceRepositoryProvider,
      a_2<SessionRepository> sessionRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public PostLoginViewModel_AssistedFactory get() {
    return newInstance(deviceRepositoryProvider, sessionRepositoryProvider);
  }

  public static PostLoginViewModel_AssistedFactory_Factory create(
      a_2<DeviceRepository> deviceRepositoryProvider,
      a_2<SessionRepository> sessionRepositoryProvider) {
    return new PostLoginViewModel_AssistedFactory_Factory(deviceRepositoryProvider, sessionRepositoryProvider);
  }

  public static PostLoginViewModel_AssistedFactory newInstance(
      a_2<DeviceRepository> deviceRepositoryProvider,
      a_2<SessionRepository> sessionRepositoryProvider) {
    // The a_2 values are passed on unresolved. get() is not called on them here, so no repository
    // is obtained yet.
    return new PostLoginViewModel_AssistedFactory(deviceRepositoryProvider, sessionRepositoryProvider);
  }
}
