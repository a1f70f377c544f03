/*
 * Entry point through which dependencies are injected into an InvitePatientFragment.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

public interface InvitePatientFragment_GeneratedInjector {
  void injectInvitePatientFragment(InvitePatientFragment fragment);
}
