/*
 * Hilt_OnDemandHeaderFragment casts its generated component to this type to inject the fragment.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand;

public interface OnDemandHeaderFragment_GeneratedInjector {
  void injectOnDemandHeaderFragment(OnDemandHeaderFragment fragment);
}
