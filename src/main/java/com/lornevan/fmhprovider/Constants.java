/*
 * Holds shared keys, timeouts and millisecond durations as static constants, with a single
 * Constants object in INSTANCE.
 */
package com.lornevan.fmhprovider;

public final class Constants {
    public static final Constants INSTANCE = new Constants();

    /**
     * Static final strings and primitives set from constants are inlined into callers, so changing
     * one needs those callers recompiled.
     */
    public static final String ATTACHMENTS = "attachments";

    public static final long CONNECT_TIMEOUT = 2000;

    public static final long DEFAULT_HIDE_DELAY = 10_000;

    public static final String DEVICE_ID = "device_id";

    public static final String INVITE = "invite";

    public static final long MILLIS_IN_FIFTEEN_SECONDS = 15_000;

    public static final long MILLIS_IN_FIVE_SECONDS = 5_000;

    public static final long MILLIS_IN_ONE_MINUTE = 60_000;

    public static final long MILLIS_IN_ONE_SECOND = 1_000;

    public static final long MILLIS_IN_TEN_MINUTES = 600_000;

    public static final long MILLIS_IN_THIRTY_SECONDS = 30_000;

    public static final String NEW_URL = "newUrl";

    public static final String PARTICIPANTS = "participants";

    public static final String PIN_LOGIN = "pin_login";

    public static final String PREFS = "prefs";

    public static final long READ_TIMEOUT = 2000;

    public static final String SUMMARY = "summary";

    public static final String MIBEVO = "mibevo";

    /**
     * Private so INSTANCE stays the only instance.
     */
    private Constants() {}
}
