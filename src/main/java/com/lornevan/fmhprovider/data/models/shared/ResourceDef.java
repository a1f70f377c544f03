/*
 * Lists the resource names that permission counts are looked up by, as String constants on a
 * source-only annotation with Companion repeating them. Permission produces seven of these nine
 * names: it never yields TELEHEALTH_TERMS_OF_SERVICE or ACHIEVE, and UNKNOWN is its fallback for
 * an unlisted type.
 */
package com.lornevan.fmhprovider.data.models.shared;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * TYPE and TYPE_USE let the annotation sit on a type declaration or on any use of a type, such as
 * a String parameter, and SOURCE retention drops it after compiling.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE, ElementType.TYPE_USE})
public @interface ResourceDef {
    String TELEHEALTH_QUEUE = "TelehealthQueue";
    String TELEHEALTH_SETTINGS = "TelehealthSettings";
    String TELEHEALTH_TERMS_OF_SERVICE = "TelehealthTermsOfService";
    String ACHIEVE = "Achieve";
    String TELEHEALTH_ACTIVE_QUEUE = "TelehealthActiveQueue";
    String TELEHEALTH_SCHEDULED_VISIT = "TelehealthScheduledVisit";
    String TELEHEALTH_NOTIFICATION_SETTINGS = "TelehealthNotificationSettings";
    String TELEHEALTH_SCHEDULED_VISIT_SETTINGS = "TelehealthScheduledVisitSettings";
    String UNKNOWN = "Unknown";
    Companion Companion = ResourceDef.Companion.INSTANCE;

    public static final class Companion {
        public static final String TELEHEALTH_QUEUE = "TelehealthQueue";
        public static final String TELEHEALTH_SETTINGS = "TelehealthSettings";
        public static final String TELEHEALTH_TERMS_OF_SERVICE = "TelehealthTermsOfService";
        public static final String ACHIEVE = "Achieve";
        public static final String TELEHEALTH_ACTIVE_QUEUE = "TelehealthActiveQueue";
        public static final String TELEHEALTH_SCHEDULED_VISIT = "TelehealthScheduledVisit";
        public static final String TELEHEALTH_NOTIFICATION_SETTINGS = "TelehealthNotificationSettings";
        public static final String TELEHEALTH_SCHEDULED_VISIT_SETTINGS = "TelehealthScheduledVisitSettings";
        public static final String UNKNOWN = "Unknown";
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
