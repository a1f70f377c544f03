package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import androidx.lifecycle.g0_2;

import v0.b_2;

/**
 * Binds the assisted factory for {@link PagedProviderSearchViewModel}.
 */
public interface PagedProviderSearchViewModel_HiltModule {

  /**
   * Exposes PagedProviderSearchViewModel_AssistedFactory under the wider b_2<? extends g0_2> type.
   */
  public b_2<? extends g0_2> 
      bind(PagedProviderSearchViewModel_AssistedFactory factory);
}
