/*
 * Holds one private string constant, user_preferences, and nothing else.
 */
package com.lornevan.fmhprovider;

public final class PreferenceStoreKt {
    private static final String USER_PREFERENCES = "user_preferences";
}
