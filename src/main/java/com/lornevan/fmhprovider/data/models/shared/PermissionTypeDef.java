/*
 * Numbers the six permission types, 0 to 5, as int constants on a source-only annotation;
 * Companion repeats them.
 */
package com.lornevan.fmhprovider.data.models.shared;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PermissionTypeDef {
    /**
     * Each value has a case in the Permission constructor and one instance in
     * Permission.Companion.toList; a value without a constructor case maps to resource "Unknown".
     */
    int ON_DEMAND_VISITS = 0;
    int ON_DEMAND_VISITS_ACTIVE = 1;
    int ON_DEMAND_SETTINGS = 2;
    int SCHEDULED_VISITS = 3;
    int TELEHEALTH_NOTIFICATION_SETTINGS = 4;
    int SCHEDULED_SETTINGS = 5;
    Companion Companion = PermissionTypeDef.Companion.INSTANCE;

    public static final class Companion {
        public static final int ON_DEMAND_VISITS = 0;
        public static final int ON_DEMAND_VISITS_ACTIVE = 1;
        public static final int ON_DEMAND_SETTINGS = 2;
        public static final int SCHEDULED_VISITS = 3;
        public static final int TELEHEALTH_NOTIFICATION_SETTINGS = 4;
        public static final int SCHEDULED_SETTINGS = 5;
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
