package com.lornevan.fmhprovider.activities.queues.scheduled;

import androidx.lifecycle.ViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;

/**
 * Binds the assisted factory for {@link ScheduledViewModel}.
 */
public interface ScheduledViewModel_HiltModule {

  /**
   * Exposes ScheduledViewModel_AssistedFactory under the wider ViewModelAssistedFactory<? extends ViewModel> type.
   */
  public ViewModelAssistedFactory<? extends ViewModel> 
      bind(ScheduledViewModel_AssistedFactory factory);
}
