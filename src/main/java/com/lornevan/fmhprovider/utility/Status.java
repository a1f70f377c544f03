/*
 * Integer codes for a resource's state as shown to the UI; SOURCE retention drops the annotation
 * after compilation, and the Companion repeats the same three values.
 */
package com.lornevan.fmhprovider.utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Status of a resource that is provided to the UI.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Status {
    int SUCCESS = 0;
    int ERROR = 1;
    int LOADING = 2;

    Status.Companion Companion = Status.Companion.INSTANCE;

    final class Companion {
        public static final int SUCCESS = 0;
        public static final int ERROR = 1;
        public static final int LOADING = 2;

        public static final Status.Companion INSTANCE = new Status.Companion();

        private Companion() {
        }
    }
}
