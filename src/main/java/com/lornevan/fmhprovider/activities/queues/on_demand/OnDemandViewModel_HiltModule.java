package com.lornevan.fmhprovider.activities.queues.on_demand;

import androidx.lifecycle.ViewModel;

import v0.b_2;

public interface OnDemandViewModel_HiltModule {
  /**
   * Binds the on-demand assisted factory as a b_2 for any ViewModel subtype.
   */
  b_2<? extends ViewModel> bind(OnDemandViewModel_AssistedFactory factory);
}
