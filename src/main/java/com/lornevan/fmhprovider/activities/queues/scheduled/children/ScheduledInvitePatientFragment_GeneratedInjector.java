/*
 * Declares the one call that injects dependencies into a ScheduledInvitePatientFragment instance.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children;

public interface ScheduledInvitePatientFragment_GeneratedInjector {
    void injectScheduledInvitePatientFragment(ScheduledInvitePatientFragment scheduledInvitePatientFragment);
}
