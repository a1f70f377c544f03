/*
 * Zero-argument callback that ignores the call and returns Unit; INSTANCE lets callers share one
 * object rather than allocating new ones.
 */
package com.lornevan.fmhprovider.activities.mibevo.shared;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class NoOpUnitAction extends Lambda implements Function0 {
    public static final NoOpUnitAction INSTANCE = new NoOpUnitAction();

    public NoOpUnitAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
