/*
 * Supplies the MessagePatientViewModel factory. Each get builds a new factory around the same
 * repository provider without resolving a repository itself, so the repository is fetched only
 * when a view model is created.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

import javax.inject.Provider;

public final class MessagePatientViewModel_AssistedFactory_Factory implements Provider {
  private final Provider<OnDemandRepository> onDemandRepositoryProvider;

  public MessagePatientViewModel_AssistedFactory_Factory(Provider<OnDemandRepository> onDemandRepositoryProvider) {
    this.onDemandRepositoryProvider = onDemandRepositoryProvider;
  }

  @Override
  public MessagePatientViewModel_AssistedFactory get() {
    return newInstance(onDemandRepositoryProvider);
  }

  public static MessagePatientViewModel_AssistedFactory newInstance(Provider<OnDemandRepository> onDemandRepositoryProvider) {
    return new MessagePatientViewModel_AssistedFactory(onDemandRepositoryProvider);
  }
}
