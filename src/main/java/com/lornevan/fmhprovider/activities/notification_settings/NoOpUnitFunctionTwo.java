package com.lornevan.fmhprovider.activities.notification_settings;

import m7.k_2;

import w7.i_2;

/**
 * A second no-argument function that does nothing and returns Unit
 */
public final class NoOpUnitFunctionTwo extends i_2 implements v7.a_2 {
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
        return k_2.a;
    }
}
