/*
 * Builds EditVisitViewModel instances for Hilt's view model factory, pulling an OnDemandRepository
 * from the stored provider on every create call.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import androidx.lifecycle.SavedStateHandle;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

public final class EditVisitViewModel_AssistedFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<EditVisitViewModel> {
  private final javax.inject.Provider<OnDemandRepository> onDemandRepository;

  public EditVisitViewModel_AssistedFactory(javax.inject.Provider<OnDemandRepository> onDemandRepository) {
    this.onDemandRepository = onDemandRepository;
  }

  @Override
  public EditVisitViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on; the view model receives only the repository.
    return new EditVisitViewModel(onDemandRepository.get());
  }
}
