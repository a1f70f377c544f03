/*
 * Numbers the patient fields that can be shown, from 0 to 8 with no gaps or repeats, as int
 * constants on a source-only annotation, with Companion repeating them.
 */
package com.lornevan.fmhprovider.data.models.shared;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PatientDisplay {
    /**
     * Adding a value here means adding the same value in Companion as well, so that both lists
     * stay in step.
     */
    int DOB_AGE = 0;
    int SEX = 1;
    int INSURANCE = 2;
    int MRN = 3;
    int MRN_NO_LABEL = 4;
    int LAST_FIRST_PREFERRED = 5;
    int GENDER_IDENTITY = 6;
    int EMAIL = 7;
    int PREFERRED_NUMBER = 8;
    Companion Companion = PatientDisplay.Companion.INSTANCE;

    public static final class Companion {
        public static final int DOB_AGE = 0;
        public static final int SEX = 1;
        public static final int INSURANCE = 2;
        public static final int MRN = 3;
        public static final int MRN_NO_LABEL = 4;
        public static final int LAST_FIRST_PREFERRED = 5;
        public static final int GENDER_IDENTITY = 6;
        public static final int EMAIL = 7;
        public static final int PREFERRED_NUMBER = 8;
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
