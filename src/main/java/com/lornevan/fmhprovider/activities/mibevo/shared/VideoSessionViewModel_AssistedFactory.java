/*
 * Builds VideoSessionViewModel instances for the ViewModel assisted-factory mechanism, taking one
 * repository of each kind from its Provider.
 */
package com.lornevan.fmhprovider.activities.mibevo.shared;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;
import com.lornevan.fmhprovider.data.repository.ScheduledRepository;

import javax.inject.Provider;

public final class VideoSessionViewModel_AssistedFactory implements ViewModelAssistedFactory<VideoSessionViewModel> {
  private final Provider<OnDemandRepository> onDemandRepository;

  private final Provider<ScheduledRepository> scheduledRepository;

  public VideoSessionViewModel_AssistedFactory(Provider<OnDemandRepository> onDemandRepository,
      Provider<ScheduledRepository> scheduledRepository) {
    this.onDemandRepository = onDemandRepository;
    this.scheduledRepository = scheduledRepository;
  }

  @Override
  public VideoSessionViewModel create(SavedStateHandle savedStateHandle) {
    // The SavedStateHandle is not passed on, and both providers are read on every create call
    // rather than once when this factory is built.
    return new VideoSessionViewModel(onDemandRepository.get(), scheduledRepository.get());
  }
}
