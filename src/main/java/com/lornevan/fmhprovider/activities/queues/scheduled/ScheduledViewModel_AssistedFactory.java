package com.lornevan.fmhprovider.activities.queues.scheduled;

import androidx.lifecycle.c0_2;

import com.lornevan.fmhprovider.data.repository.ScheduledRepository;

import l7.a_2;
import v0.b_2;

public final class ScheduledViewModel_AssistedFactory implements b_2<ScheduledViewModel> {
  private final a_2<ScheduledRepository> scheduledRepository;

  public ScheduledViewModel_AssistedFactory(a_2<ScheduledRepository> scheduledRepository) {
    this.scheduledRepository = scheduledRepository;
  }

  @Override
  public ScheduledViewModel create(c0_2 handle) {
    // The handle is unused; each call builds a fresh ScheduledViewModel from
    // scheduledRepository.get().
    return new ScheduledViewModel(scheduledRepository.get());
  }
}
