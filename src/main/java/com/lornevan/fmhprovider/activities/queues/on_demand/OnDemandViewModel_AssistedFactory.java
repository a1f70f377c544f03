package com.lornevan.fmhprovider.activities.queues.on_demand;

import androidx.lifecycle.SavedStateHandle;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

import l7.a_2;

import v0.b_2;

public final class OnDemandViewModel_AssistedFactory implements b_2<OnDemandViewModel>  {
  private final a_2<OnDemandRepository> onDemandRepository;

  public OnDemandViewModel_AssistedFactory(
      a_2<OnDemandRepository> onDemandRepository) {
    this.onDemandRepository = onDemandRepository;
  }

  /**
   * Ignores the SavedStateHandle. Calls get() on the held a_2 for each view model created.
   */
  @Override
  public OnDemandViewModel create(SavedStateHandle handle) {
    return new OnDemandViewModel(onDemandRepository.get());
  }
}
