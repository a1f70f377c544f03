/*
 * Component method that Hilt_ScheduledHeaderFragment.inject calls to inject a
 * ScheduledHeaderFragment.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled;

public interface ScheduledHeaderFragment_GeneratedInjector {
  void injectScheduledHeaderFragment(ScheduledHeaderFragment scheduledHeaderFragment);
}
