/*
 * Holds shared string keys for Intent extras, each prefixed with the same package domain. The
 * private constructor and the single INSTANCE keep other code from creating more copies.
 */
package com.lornevan.fmhprovider.activities;

public final class IntentKeys
{
    public static final String SELECTED_PROVIDER_ID = "com.lornevan.SELECTED_PROVIDER_ID";
    public static final String SELECTED_ORG_ID = "com.lornevan.SELECTED_ORG_ID";
    public static final String SELECTED_CHILD_ORG_ID = "com.lornevan.SELECTED_CHILD_ORG_ID";
    public static final String SELECTED_VIEW_OPTION_ID = "com.lornevan.SELECTED_VIEW_OPTION_ID";

    public static final String RETURN_TO_QUEUE = "com.lornevan.RETURN_TO_QUEUE";

    public static final IntentKeys INSTANCE = new IntentKeys();

    private IntentKeys() {}
}
