package com.lornevan.fmhprovider.activities.queues.on_demand;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

import l7.a_2;

/**
 * Each get() returns a new assisted factory sharing the same held a_2, and nothing is cached.
 */
public final class OnDemandViewModel_AssistedFactory_Factory implements a_2 {
  private final a_2<OnDemandRepository> onDemandRepositoryProvider;

  public OnDemandViewModel_AssistedFactory_Factory(
      a_2<OnDemandRepository> onDemandRepositoryProvider) {
    this.onDemandRepositoryProvider = onDemandRepositoryProvider;
  }

  @Override
  public OnDemandViewModel_AssistedFactory get() {
    return newInstance(onDemandRepositoryProvider);
  }

  public static OnDemandViewModel_AssistedFactory_Factory create(
      a_2<OnDemandRepository> onDemandRepositoryProvider) {
    return new OnDemandViewModel_AssistedFactory_Factory(onDemandRepositoryProvider);
  }

  public static OnDemandViewModel_AssistedFactory newInstance(
      a_2<OnDemandRepository> onDemandRepositoryProvider) {
    // The a_2 is not resolved here. Its get() runs later, once per view model.
    return new OnDemandViewModel_AssistedFactory(onDemandRepositoryProvider);
  }
}
