/*
 * Builds OnDemandViewModel instances for the Hilt view-model path around an unresolved
 * OnDemandRepository Provider, which OnDemandViewModel_AssistedFactory_Factory passes in.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand;

import androidx.lifecycle.SavedStateHandle;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

import javax.inject.Provider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class OnDemandViewModel_AssistedFactory implements ViewModelAssistedFactory<OnDemandViewModel>  {
  /**
   * Whether successive view models share one repository depends on how this Provider is bound, not
   * on this class.
   */
  private final Provider<OnDemandRepository> onDemandRepository;

  public OnDemandViewModel_AssistedFactory(
      Provider<OnDemandRepository> onDemandRepository) {
    this.onDemandRepository = onDemandRepository;
  }

  /**
   * Ignores the SavedStateHandle. Calls get() on the held Provider for each view model created.
   */
  @Override
  public OnDemandViewModel create(SavedStateHandle handle) {
    return new OnDemandViewModel(onDemandRepository.get());
  }
}
