package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import androidx.lifecycle.c0_2;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

/**
 * This factory keeps only a provider, so it builds a new view model on each create call.
 */
public final class EditVisitViewModel_AssistedFactory implements v0.b_2<EditVisitViewModel> {
  private final l7.a_2<OnDemandRepository> onDemandRepository;

  public EditVisitViewModel_AssistedFactory(l7.a_2<OnDemandRepository> onDemandRepository) {
    this.onDemandRepository = onDemandRepository;
  }

  @Override
  public EditVisitViewModel create(c0_2 handle) {
    // The handle passed in is not used. The repository is taken from the provider anew on every
    // create.
    return new EditVisitViewModel(onDemandRepository.get());
  }
}
