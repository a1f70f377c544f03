/*
 * Lists the string values for a participant's access state on a source-only annotation, with
 * Companion repeating them.
 */
package com.lornevan.fmhprovider.data.models.telemed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ParticipantAccess {
    /**
     * PENDING and ADMITTED use the same strings as in ParticipantStatus, so a bare string does not
     * show which set it came from.
     */
    String PENDING = "pending";
    String ADMITTED = "admitted";
    String VISIT_CANCELLED = "visitCancelled";
    String VISIT_COMPLETED = "visitCompleted";
    Companion Companion = ParticipantAccess.Companion.INSTANCE;

    public static final class Companion {
        public static final String PENDING = "pending";
        public static final String ADMITTED = "admitted";
        public static final String VISIT_CANCELLED = "visitCancelled";
        public static final String VISIT_COMPLETED = "visitCompleted";
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
