/*
 * Provider that makes ScheduledViewModel_AssistedFactory objects. It hands each one the
 * ScheduledRepository provider unchanged, so the repository itself is only fetched when a view
 * model is created.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled;

import com.lornevan.fmhprovider.data.repository.ScheduledRepository;

import javax.inject.Provider;

public final class ScheduledViewModel_AssistedFactory_Factory implements Provider {
  private final Provider<ScheduledRepository> scheduledRepositoryProvider;

  public ScheduledViewModel_AssistedFactory_Factory(
      Provider<ScheduledRepository> scheduledRepositoryProvider) {
    this.scheduledRepositoryProvider = scheduledRepositoryProvider;
  }

  /**
   * Builds a new assisted factory on each get call; nothing is cached.
   */
  @Override
  public ScheduledViewModel_AssistedFactory get() {
    return newInstance(scheduledRepositoryProvider);
  }

  /**
   * create wraps the provider in this class, while newInstance skips that step and builds the
   * assisted factory directly.
   */
  public static ScheduledViewModel_AssistedFactory_Factory create(
      Provider<ScheduledRepository> scheduledRepositoryProvider) {
    return new ScheduledViewModel_AssistedFactory_Factory(scheduledRepositoryProvider);
  }

  public static ScheduledViewModel_AssistedFactory newInstance(
      Provider<ScheduledRepository> scheduledRepositoryProvider) {
    return new ScheduledViewModel_AssistedFactory(scheduledRepositoryProvider);
  }
}
