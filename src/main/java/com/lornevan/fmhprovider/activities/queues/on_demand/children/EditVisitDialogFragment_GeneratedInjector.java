/*
 * Declares the hook that Hilt's component uses to inject an EditVisitDialogFragment.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

public interface EditVisitDialogFragment_GeneratedInjector {
  void injectEditVisitDialogFragment(EditVisitDialogFragment editVisitDialogFragment);
}
