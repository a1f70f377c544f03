/*
 * Source-retained annotation naming nine build environments as the ints 0 through 8, plus a
 * Companion that repeats those values and can list them.
 */
package com.lornevan.fmhprovider.data;

import kotlin.collections.CollectionsKt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Retention(RetentionPolicy.SOURCE)
public @interface EnvDef {
    /**
     * Each value also serves as an index into the environment_names string array used by
     * Environment.title, so renumbering these constants shifts the displayed names.
     */
    public static final int CHECK_IN = 5;
    // Same instance as Companion.INSTANCE
    public static final EnvDef.Companion Companion = EnvDef.Companion.INSTANCE;
    public static final int DEMO = 7;
    public static final int DEVELOPMENT = 4;
    public static final int PATIENT_ACCESS = 8;
    public static final int PRODUCTION = 0;
    public static final int QA_HOTFIX = 2;
    public static final int QA_RELEASE = 1;
    public static final int TELEMED_DEV = 3;
    public static final int UAT = 6;

    public static final class Companion {
        public static final int CHECK_IN = 5;
        public static final int DEMO = 7;
        public static final int DEVELOPMENT = 4;
        public static final int PATIENT_ACCESS = 8;
        public static final int PRODUCTION = 0;
        public static final int QA_HOTFIX = 2;
        public static final int QA_RELEASE = 1;
        public static final int TELEMED_DEV = 3;
        public static final int UAT = 6;
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Returns all nine values in ascending order, 0 through 8. Environment's constructor
         * throws IllegalArgumentException for any int outside this set, for example 9.
         */
        public final List<Integer> toList() {
            return CollectionsKt.listOf(new Integer[]{PRODUCTION, QA_RELEASE, QA_HOTFIX, TELEMED_DEV, DEVELOPMENT, CHECK_IN, UAT, DEMO, PATIENT_ACCESS});
        }
    }
}
