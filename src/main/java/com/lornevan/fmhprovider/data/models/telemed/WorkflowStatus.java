/*
 * Maps an appointment's workflow status between its text form and an index from 0 to 3. The
 * source-only annotation holds the four strings, and Companion repeats them as static fields.
 * Util.getStatus and Util.getIndex are inverses: getStatus(2) returns "readyForProvider", and
 * getIndex("readyForProvider") returns 2.
 */
package com.lornevan.fmhprovider.data.models.telemed;

import timber.log.Timber;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.NotImplementedError;

/**
 * Provides details about the Active Appointments.
 *
 * <p>
 * Currently, there are 4 types:
 *
 * <ol type="1">
 *   <li>IN_PROGRESS
 *   <li>READY
 *   <li>READY_FOR_PROVIDER
 *   <li>READY_FOR_CHECKOUT
 * </ol>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface WorkflowStatus {
    /**
     * Index order differs from declaration order: READY_FOR_PROVIDER maps to 2 and
     * READY_FOR_CHECKOUT to 3.
     */
    String IN_PROGRESS = "inProgress";
    String READY = "ready";
    String READY_FOR_CHECKOUT = "readyForCheckOut";
    String READY_FOR_PROVIDER = "readyForProvider";
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final String IN_PROGRESS = "inProgress";
        public static final String READY = "ready";
        public static final String READY_FOR_CHECKOUT = "readyForCheckOut";
        public static final String READY_FOR_PROVIDER = "readyForProvider";
        public static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

    final class Util {
        public static final Util INSTANCE = new Util();

        private Util() {}

        /**
         * Logs the index at debug level, then maps it. Any value outside 0 to 3, such as -1 or 4,
         * throws NotImplementedError rather than returning a default.
         */
        public static String getStatus(int index) {
            Timber.d("_DEBUG: Status Index: %s", index);
            switch (index) {
                case 0:
                    return IN_PROGRESS;
                case 1:
                    return READY;
                case 2:
                    return READY_FOR_PROVIDER;
                case 3:
                    return READY_FOR_CHECKOUT;
                default:
                    throw new NotImplementedError("An operation is not implemented: Shouldn't be here. Add new case to the `when` statement above.");
            }
        }

        public static int getIndex(String status) {
            // A switch on a String throws NullPointerException for null. Matching is exact and
            // case-sensitive, so "readyForCheckout" with a lower-case o throws
            // NotImplementedError.
            switch (status) {
                case IN_PROGRESS:
                    return 0;
                case READY:
                    return 1;
                case READY_FOR_PROVIDER:
                    return 2;
                case READY_FOR_CHECKOUT:
                    return 3;
                default:
                    throw new NotImplementedError("An operation is not implemented: Not a defined WorkflowStatus case.");
            }
        }
    }
}
