/*
 * Builds a PagedProviderSearchViewModel, asking the provider for an OnDemandRepository on each
 * create rather than at construction. The SavedStateHandle passed in is not used, so nothing from
 * saved state reaches the view model.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import androidx.lifecycle.SavedStateHandle;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

import javax.inject.Provider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class PagedProviderSearchViewModel_AssistedFactory implements ViewModelAssistedFactory<PagedProviderSearchViewModel> {
  private final Provider<OnDemandRepository> onDemandRepository;

  public PagedProviderSearchViewModel_AssistedFactory(Provider<OnDemandRepository> onDemandRepository) {
    this.onDemandRepository = onDemandRepository;
  }

  @Override
  public PagedProviderSearchViewModel create(SavedStateHandle handle) {
    return new PagedProviderSearchViewModel(onDemandRepository.get());
  }
}
