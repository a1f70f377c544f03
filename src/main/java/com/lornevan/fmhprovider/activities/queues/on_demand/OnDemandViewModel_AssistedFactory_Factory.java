package com.lornevan.fmhprovider.activities.queues.on_demand;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

import javax.inject.Provider;

/**
 * Each get() returns a new assisted factory sharing the same held Provider, and nothing is cached.
 */
public final class OnDemandViewModel_AssistedFactory_Factory implements Provider {
  private final Provider<OnDemandRepository> onDemandRepositoryProvider;

  public OnDemandViewModel_AssistedFactory_Factory(
      Provider<OnDemandRepository> onDemandRepositoryProvider) {
    this.onDemandRepositoryProvider = onDemandRepositoryProvider;
  }

  @Override
  public OnDemandViewModel_AssistedFactory get() {
    return newInstance(onDemandRepositoryProvider);
  }

  public static OnDemandViewModel_AssistedFactory_Factory create(
      Provider<OnDemandRepository> onDemandRepositoryProvider) {
    return new OnDemandViewModel_AssistedFactory_Factory(onDemandRepositoryProvider);
  }

  public static OnDemandViewModel_AssistedFactory newInstance(
      Provider<OnDemandRepository> onDemandRepositoryProvider) {
    // The Provider is not resolved here. Its get() runs later, once per view model.
    return new OnDemandViewModel_AssistedFactory(onDemandRepositoryProvider);
  }
}
