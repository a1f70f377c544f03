/*
 * Binding that exposes NotificationSettingsViewModel_AssistedFactory as a ViewModelAssistedFactory
 * for the ViewModel factory.
 */
package com.lornevan.fmhprovider.activities.notification_settings;

import androidx.lifecycle.ViewModel;

public interface NotificationSettingsViewModel_HiltModule {
  androidx.hilt.lifecycle.ViewModelAssistedFactory<? extends ViewModel> bind(
      NotificationSettingsViewModel_AssistedFactory factory);
}
