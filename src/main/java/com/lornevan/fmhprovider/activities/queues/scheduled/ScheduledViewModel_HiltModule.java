package com.lornevan.fmhprovider.activities.queues.scheduled;

import androidx.lifecycle.g0_2;

import v0.b_2;

/**
 * Binds the assisted factory for {@link ScheduledViewModel}.
 */
public interface ScheduledViewModel_HiltModule {

  /**
   * Exposes ScheduledViewModel_AssistedFactory under the wider b_2<? extends g0_2> type.
   */
  public b_2<? extends g0_2> 
      bind(ScheduledViewModel_AssistedFactory factory);
}
