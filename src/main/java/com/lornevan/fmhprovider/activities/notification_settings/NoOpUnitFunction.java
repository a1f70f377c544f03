package com.lornevan.fmhprovider.activities.notification_settings;

import m7.k_2;

import w7.i_2;

/**
 * A no-argument function that does nothing and returns Unit
 */
public final class NoOpUnitFunction extends i_2 implements v7.a_2 {
    /**
     * Holds no state, so this single shared instance serves every caller.
     */
    public static final NoOpUnitFunction INSTANCE = new NoOpUnitFunction();

    public NoOpUnitFunction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return k_2.a;
    }
}
