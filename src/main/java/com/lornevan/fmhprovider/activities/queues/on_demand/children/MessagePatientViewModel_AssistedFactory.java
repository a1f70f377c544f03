/*
 * Builds a MessagePatientViewModel, asking the provider for an OnDemandRepository on each create
 * rather than at construction. The SavedStateHandle passed in is not used, so no saved state
 * reaches the view model.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import androidx.lifecycle.SavedStateHandle;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

import javax.inject.Provider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class MessagePatientViewModel_AssistedFactory implements ViewModelAssistedFactory<MessagePatientViewModel> {
  private final Provider<OnDemandRepository> onDemandRepository;

  public MessagePatientViewModel_AssistedFactory(Provider<OnDemandRepository> onDemandRepository) {
    this.onDemandRepository = onDemandRepository;
  }

  @Override
  public MessagePatientViewModel create(SavedStateHandle handle) {
    return new MessagePatientViewModel(onDemandRepository.get());
  }
}
