package com.lornevan.fmhprovider.activities.queues.scheduled;

import com.lornevan.fmhprovider.data.repository.ScheduledRepository;

import l7.a_2;

/**
 * Builds a new ScheduledViewModel_AssistedFactory on every get() call.
 */
public final class ScheduledViewModel_AssistedFactory_Factory implements a_2 {
  private final a_2<ScheduledRepository> scheduledRepositoryProvider;

  public ScheduledViewModel_AssistedFactory_Factory(
      a_2<ScheduledRepository> scheduledRepositoryProvider) {
    this.scheduledRepositoryProvider = scheduledRepositoryProvider;
  }

  @Override
  public ScheduledViewModel_AssistedFactory get() {
    return newInstance(scheduledRepositoryProvider);
  }

  public static ScheduledViewModel_AssistedFactory_Factory create(
      a_2<ScheduledRepository> scheduledRepositoryProvider) {
    // Keeps the provider as given; nothing is resolved until a view model is created.
    return new ScheduledViewModel_AssistedFactory_Factory(scheduledRepositoryProvider);
  }

  public static ScheduledViewModel_AssistedFactory newInstance(
      a_2<ScheduledRepository> scheduledRepositoryProvider) {
    return new ScheduledViewModel_AssistedFactory(scheduledRepositoryProvider);
  }
}
