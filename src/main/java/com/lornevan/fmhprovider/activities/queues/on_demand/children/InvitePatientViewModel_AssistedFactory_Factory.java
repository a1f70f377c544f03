/*
 * Supplies the InvitePatientViewModel factory. Each get builds a new factory around the same
 * repository provider without resolving a repository itself, so the repository is fetched only
 * when a view model is created.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

import javax.inject.Provider;

public final class InvitePatientViewModel_AssistedFactory_Factory implements Provider {
  private final Provider<OnDemandRepository> onDemandRepositoryProvider;

  public InvitePatientViewModel_AssistedFactory_Factory(Provider<OnDemandRepository> onDemandRepositoryProvider) {
    this.onDemandRepositoryProvider = onDemandRepositoryProvider;
  }

  @Override
  public InvitePatientViewModel_AssistedFactory get() {
    return newInstance(onDemandRepositoryProvider);
  }

  public static InvitePatientViewModel_AssistedFactory newInstance(Provider<OnDemandRepository> onDemandRepositoryProvider) {
    return new InvitePatientViewModel_AssistedFactory(onDemandRepositoryProvider);
  }
}
