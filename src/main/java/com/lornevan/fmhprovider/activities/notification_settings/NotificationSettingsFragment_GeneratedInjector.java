/*
 * Injection hook that Hilt_NotificationSettingsFragment.inject calls to fill the fragment's
 * dependencies.
 */
package com.lornevan.fmhprovider.activities.notification_settings;

public interface NotificationSettingsFragment_GeneratedInjector {
  void injectNotificationSettingsFragment(NotificationSettingsFragment notificationSettingsFragment);
}
