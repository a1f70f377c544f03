/*
 * Entry point through which dependencies are injected into a MessagePatientFragment.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

public interface MessagePatientFragment_GeneratedInjector {
  void injectMessagePatientFragment(MessagePatientFragment fragment);
}
