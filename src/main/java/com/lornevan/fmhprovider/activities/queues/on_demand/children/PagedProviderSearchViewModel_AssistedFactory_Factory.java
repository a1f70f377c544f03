/*
 * Provider that builds PagedProviderSearchViewModel_AssistedFactory objects from an
 * OnDemandRepository provider. Both get() and the static newInstance() pass that provider on as it
 * is, not a resolved repository. The static create() only wraps the given provider in this class.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

import javax.inject.Provider;

public final class PagedProviderSearchViewModel_AssistedFactory_Factory implements Provider {
  private final Provider<OnDemandRepository> onDemandRepositoryProvider;

  public PagedProviderSearchViewModel_AssistedFactory_Factory(
      Provider<OnDemandRepository> onDemandRepositoryProvider) {
    this.onDemandRepositoryProvider = onDemandRepositoryProvider;
  }

  /**
   * Nothing is cached, so two calls return two distinct factory objects.
   */
  @Override
  public PagedProviderSearchViewModel_AssistedFactory get() {
    return newInstance(onDemandRepositoryProvider);
  }

  public static PagedProviderSearchViewModel_AssistedFactory_Factory create(
      Provider<OnDemandRepository> onDemandRepositoryProvider) {
    return new PagedProviderSearchViewModel_AssistedFactory_Factory(onDemandRepositoryProvider);
  }

  public static PagedProviderSearchViewModel_AssistedFactory newInstance(
      Provider<OnDemandRepository> onDemandRepositoryProvider) {
    return new PagedProviderSearchViewModel_AssistedFactory(onDemandRepositoryProvider);
  }
}
