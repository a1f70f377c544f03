/*
 * Lists the string values for a participant's status on a source-only annotation, with Companion
 * repeating them.
 */
package com.lornevan.fmhprovider.data.models.telemed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ParticipantStatus {
    String PENDING = "pending";
    String ADMITTED = "admitted";
    /**
     * REMOVED and EXPELLED are the two values ParticipantAccess lacks; that set has visitCancelled
     * and visitCompleted in their place.
     */
    String REMOVED = "removed";
    String EXPELLED = "expelled";
    Companion Companion = ParticipantStatus.Companion.INSTANCE;

    public static final class Companion {
        public static final String PENDING = "pending";
        public static final String ADMITTED = "admitted";
        public static final String REMOVED = "removed";
        public static final String EXPELLED = "expelled";
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
