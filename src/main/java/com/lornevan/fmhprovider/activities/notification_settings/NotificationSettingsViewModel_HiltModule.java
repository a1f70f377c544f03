package com.lornevan.fmhprovider.activities.notification_settings;

import androidx.lifecycle.g0_2;

/**
 * Binds the assisted factory as the ViewModel factory for NotificationSettingsViewModel.
 */
public interface NotificationSettingsViewModel_HiltModule {
  v0.b_2<? extends g0_2> bind(
      NotificationSettingsViewModel_AssistedFactory factory);
}
