package com.lornevan.fmhprovider.activities.notification_settings;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

/**
 * A second no-argument function that does nothing and returns Unit
 */
public final class NoOpUnitFunctionTwo extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Behaves like NoOpUnitFunction but is a separate type, so the two instances are never
     * identical.
     */
    public static final NoOpUnitFunctionTwo INSTANCE = new NoOpUnitFunctionTwo();

    public NoOpUnitFunctionTwo() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
