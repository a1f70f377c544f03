/*
 * A shared zero-argument function that does nothing: invoke returns Unit.INSTANCE, and INSTANCE
 * lets callers reuse one object.
 */
package com.lornevan.fmhprovider.activities.notification_settings;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

/**
 * A no-argument function that does nothing and returns Unit
 */
public final class NoOpUnitFunction extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoOpUnitFunction INSTANCE = new NoOpUnitFunction();

    public NoOpUnitFunction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
