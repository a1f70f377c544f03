/*
 * Names the two queue kinds as int constants, 0 for scheduled and 1 for on-demand, reachable
 * directly or through the Companion object, which repeats both values.
 */
package com.lornevan.fmhprovider.data.models.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QueueType {
    int SCHEDULED = 0;
    int ON_DEMAND = 1;
    Companion Companion = QueueType.Companion.INSTANCE;

    public static final class Companion {
        public static final int SCHEDULED = 0;
        public static final int ON_DEMAND = 1;
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
