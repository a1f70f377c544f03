/*
 * Names each post-login screen by a fixed string key. The keys appear twice: as constants on the
 * annotation itself and as identical copies on a singleton Companion, so both sets give callers
 * the same values. RUNTIME retention keeps the annotation readable through reflection.
 */
package com.lornevan.fmhprovider.activities.post_login.helpers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PostLoginFragmentDef {
    String MAIN_MENU = "MainMenu";
    String SIGN_IN_SETTINGS = "SignInSettings";
    String NOTIFICATION_SETTINGS = "NotificationSettings";
    /**
     * The value is "OnDemand", which is shorter than the constant's name, so match on the value
     * and not on the name.
     */
    String ON_DEMAND_QUEUE = "OnDemand";
    String VISIT_DETAILS = "VisitDetails";
    String EDIT_VISIT = "EditVisit";
    String INVITE_PATIENT = "InvitePatient";
    String SCHEDULED_INVITE_PATIENT = "ScheduledInvitePatient";
    String SCHEDULED_QUEUE = "ScheduledQueue";
    String MESSAGE_PATIENT = "MessagePatient";

    /**
     * Each constant here must equal its outer twin exactly, or the two sets would disagree about
     * one screen.
     */
    final class Companion {
        public static final String MAIN_MENU = "MainMenu";
        public static final String SIGN_IN_SETTINGS = "SignInSettings";
        public static final String NOTIFICATION_SETTINGS = "NotificationSettings";
        public static final String ON_DEMAND_QUEUE = "OnDemand";
        public static final String VISIT_DETAILS = "VisitDetails";
        public static final String EDIT_VISIT = "EditVisit";
        public static final String INVITE_PATIENT = "InvitePatient";
        public static final String SCHEDULED_INVITE_PATIENT = "ScheduledInvitePatient";
        public static final String SCHEDULED_QUEUE = "ScheduledQueue";
        public static final String MESSAGE_PATIENT = "MessagePatient";
        public static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

    /**
     * Interface fields are implicitly static, so COMPANION points at the one shared Companion
     * instance.
     */
    Companion COMPANION = Companion.INSTANCE;
}
