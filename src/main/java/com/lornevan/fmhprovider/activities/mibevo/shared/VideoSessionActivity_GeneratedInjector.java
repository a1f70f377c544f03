/*
 * Injection hook that Hilt_VideoSessionActivity.inject reaches by casting the generated component.
 */
package com.lornevan.fmhprovider.activities.mibevo.shared;

public interface VideoSessionActivity_GeneratedInjector {
  void injectVideoSessionActivity(VideoSessionActivity activity);
}
