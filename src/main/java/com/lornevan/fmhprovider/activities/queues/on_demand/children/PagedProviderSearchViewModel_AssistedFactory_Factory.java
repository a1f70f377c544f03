package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

import l7.a_2;

/**
 * Builds a new PagedProviderSearchViewModel_AssistedFactory on every get() call and passes the
 * repository provider through without resolving it.
 */
public final class PagedProviderSearchViewModel_AssistedFactory_Factory implements a_2 {
  private final a_2<OnDemandRepository> onDemandRepositoryProvider;

  public PagedProviderSearchViewModel_AssistedFactory_Factory(
      a_2<OnDemandRepository> onDemandRepositoryProvider) {
    this.onDemandRepositoryProvider = onDemandRepositoryProvider;
  }

  @Override
  public PagedProviderSearchViewModel_AssistedFactory get() {
    return newInstance(onDemandRepositoryProvider);
  }

  public static PagedProviderSearchViewModel_AssistedFactory_Factory create(
      a_2<OnDemandRepository> onDemandRepositoryProvider) {
    return new PagedProviderSearchViewModel_AssistedFactory_Factory(onDemandRepositoryProvider);
  }

  public static PagedProviderSearchViewModel_AssistedFactory newInstance(
      a_2<OnDemandRepository> onDemandRepositoryProvider) {
    return new PagedProviderSearchViewModel_AssistedFactory(onDemandRepositoryProvider);
  }
}
