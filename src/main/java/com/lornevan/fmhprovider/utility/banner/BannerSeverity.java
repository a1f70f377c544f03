/*
 * Banner severity levels as int constants from 0 to 3, running from information to critical. The
 * annotation is kept only in source, so it has no effect at run time.
 */
package com.lornevan.fmhprovider.utility.banner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BannerSeverity {
    final class Companion {
        public static final int INFORMATION = 0;
        public static final int WARNING = 1;
        public static final int ALERT = 2;
        public static final int CRITICAL = 3;

        private Companion() {}
    }

    /**
     * The interface constants copy the Companion values, so both names give the same number; for
     * example, WARNING is 1 either way.
     */
    int INFORMATION = Companion.INFORMATION;
    int WARNING = Companion.WARNING;
    int ALERT = Companion.ALERT;
    int CRITICAL = Companion.CRITICAL;
}
