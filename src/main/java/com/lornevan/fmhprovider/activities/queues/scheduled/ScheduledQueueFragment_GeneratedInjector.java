/*
 * Component method that Hilt_ScheduledQueueFragment.inject calls to inject a
 * ScheduledQueueFragment.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled;

public interface ScheduledQueueFragment_GeneratedInjector {
  void injectScheduledQueueFragment(ScheduledQueueFragment scheduledQueueFragment);
}
