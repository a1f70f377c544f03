/*
 * Provider of VideoSessionViewModel_AssistedFactory. It stores the two repository providers and,
 * through get or the static newInstance, hands those providers themselves, not resolved
 * repositories, to a new assisted factory. The static create builds this provider from the same
 * two arguments.
 */
package com.lornevan.fmhprovider.activities.mibevo.shared;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;
import com.lornevan.fmhprovider.data.repository.ScheduledRepository;

import javax.inject.Provider;

public final class VideoSessionViewModel_AssistedFactory_Factory implements Provider<VideoSessionViewModel_AssistedFactory> {
  private final Provider<OnDemandRepository> onDemandRepositoryProvider;

  private final Provider<ScheduledRepository> scheduledRepositoryProvider;

  public VideoSessionViewModel_AssistedFactory_Factory(
      Provider<OnDemandRepository> onDemandRepositoryProvider,
      Provider<ScheduledRepository> scheduledRepositoryProvider) {
    this.onDemandRepositoryProvider = onDemandRepositoryProvider;
    this.scheduledRepositoryProvider = scheduledRepositoryProvider;
  }

  @Override
  public VideoSessionViewModel_AssistedFactory get() {
    // Nothing is cached, so each get call returns a new assisted factory; calling get twice yields
    // two distinct objects that share the same two providers.
    return newInstance(onDemandRepositoryProvider, scheduledRepositoryProvider);
  }

  public static VideoSessionViewModel_AssistedFactory_Factory create(
      Provider<OnDemandRepository> onDemandRepositoryProvider,
      Provider<ScheduledRepository> scheduledRepositoryProvider) {
    return new VideoSessionViewModel_AssistedFactory_Factory(onDemandRepositoryProvider, scheduledRepositoryProvider);
  }

  public static VideoSessionViewModel_AssistedFactory newInstance(
      Provider<OnDemandRepository> onDemandRepositoryProvider,
      Provider<ScheduledRepository> scheduledRepositoryProvider) {
    return new VideoSessionViewModel_AssistedFactory(onDemandRepositoryProvider, scheduledRepositoryProvider);
  }
}
