/*
 * Zero-argument callback that does nothing and returns Unit, offered as the single shared INSTANCE
 * for callers needing an empty action.
 */
package com.lornevan.fmhprovider.activities.mibevo.shared;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class NoOpUnitAction2 extends Lambda implements Function0 {
    public static final NoOpUnitAction2 INSTANCE = new NoOpUnitAction2();

    public NoOpUnitAction2() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
