/*
 * Source-retained annotation whose int constants name the API targets PORTAL 0, DASHBOARD 1 and
 * TELEMED 2. The annotation is dropped at compile time, so it only marks int values.
 */
package com.lornevan.fmhprovider.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ApiDef {
    public static final int DASHBOARD = 1;
    // Same instance as Companion.INSTANCE
    public static final ApiDef.Companion Companion = ApiDef.Companion.INSTANCE;
    public static final int PORTAL = 0;
    public static final int TELEMED = 2;

    /**
     * Mirrors the same three values for callers that reach them through the Companion.
     */
    public static final class Companion {
        public static final int DASHBOARD = 1;
        public static final int PORTAL = 0;
        public static final int TELEMED = 2;
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
