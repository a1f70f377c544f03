package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import androidx.lifecycle.ViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;

/**
 * Binds the assisted factory for {@link PagedProviderSearchViewModel}.
 */
public interface PagedProviderSearchViewModel_HiltModule {

  /**
   * Exposes PagedProviderSearchViewModel_AssistedFactory under the wider ViewModelAssistedFactory<? extends ViewModel> type.
   */
  public ViewModelAssistedFactory<? extends ViewModel> 
      bind(PagedProviderSearchViewModel_AssistedFactory factory);
}
