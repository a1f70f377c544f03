/*
 * Creates ScheduledViewModel instances for Hilt's view model factory, building each one from a
 * ScheduledRepository provider.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled;

import androidx.lifecycle.SavedStateHandle;

import com.lornevan.fmhprovider.data.repository.ScheduledRepository;

import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class ScheduledViewModel_AssistedFactory implements ViewModelAssistedFactory<ScheduledViewModel> {
  private final Provider<ScheduledRepository> scheduledRepository;

  public ScheduledViewModel_AssistedFactory(Provider<ScheduledRepository> scheduledRepository) {
    this.scheduledRepository = scheduledRepository;
  }

  @Override
  public ScheduledViewModel create(SavedStateHandle handle) {
    return new ScheduledViewModel(scheduledRepository.get());
  }
}
