/*
 * Declares the one call that injects dependencies into a VisitDetailsFragment.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children;

public interface VisitDetailsFragment_GeneratedInjector {
    void injectVisitDetailsFragment(VisitDetailsFragment visitDetailsFragment);
}
