/*
 * Provider that yields EditVisitViewModel_AssistedFactory objects, all backed by the
 * OnDemandRepository provider given at construction. Both get() and newInstance build a fresh
 * factory on each call, and create is the static way to make this provider.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

public final class EditVisitViewModel_AssistedFactory_Factory implements javax.inject.Provider {
  private final javax.inject.Provider<OnDemandRepository> onDemandRepositoryProvider;

  public EditVisitViewModel_AssistedFactory_Factory(
      javax.inject.Provider<OnDemandRepository> onDemandRepositoryProvider) {
    this.onDemandRepositoryProvider = onDemandRepositoryProvider;
  }

  @Override
  public EditVisitViewModel_AssistedFactory get() {
    // Returns a new factory on each call instead of caching one; the repository itself is only
    // fetched later, when that factory creates a view model.
    return newInstance(onDemandRepositoryProvider);
  }

  public static EditVisitViewModel_AssistedFactory_Factory create(
      javax.inject.Provider<OnDemandRepository> onDemandRepositoryProvider) {
    return new EditVisitViewModel_AssistedFactory_Factory(onDemandRepositoryProvider);
  }

  public static EditVisitViewModel_AssistedFactory newInstance(
      javax.inject.Provider<OnDemandRepository> onDemandRepositoryProvider) {
    return new EditVisitViewModel_AssistedFactory(onDemandRepositoryProvider);
  }
}
