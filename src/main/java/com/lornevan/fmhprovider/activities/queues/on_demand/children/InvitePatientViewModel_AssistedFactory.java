/*
 * Builds an InvitePatientViewModel, asking the provider for an OnDemandRepository at each create
 * rather than at construction. The SavedStateHandle passed in is not used, so no saved state
 * reaches the view model.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import androidx.lifecycle.SavedStateHandle;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

import javax.inject.Provider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class InvitePatientViewModel_AssistedFactory implements ViewModelAssistedFactory<InvitePatientViewModel> {
  private final Provider<OnDemandRepository> onDemandRepository;

  public InvitePatientViewModel_AssistedFactory(Provider<OnDemandRepository> onDemandRepository) {
    this.onDemandRepository = onDemandRepository;
  }

  @Override
  public InvitePatientViewModel create(SavedStateHandle handle) {
    return new InvitePatientViewModel(onDemandRepository.get());
  }
}
