/*
 * Hilt_OnDemandQueueFragment casts its generated component to this type to inject the fragment.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand;

public interface OnDemandQueueFragment_GeneratedInjector {
  void injectOnDemandQueueFragment(OnDemandQueueFragment fragment);
}
