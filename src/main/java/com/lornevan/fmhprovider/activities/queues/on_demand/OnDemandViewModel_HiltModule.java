package com.lornevan.fmhprovider.activities.queues.on_demand;

import androidx.lifecycle.ViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public interface OnDemandViewModel_HiltModule {
  /**
   * Binds the on-demand assisted factory as a ViewModelAssistedFactory for any ViewModel subtype.
   */
  ViewModelAssistedFactory<? extends ViewModel> bind(OnDemandViewModel_AssistedFactory factory);
}
