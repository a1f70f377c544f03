/*
 * Zero-argument callback returning Unit without side effects; callers reuse the static INSTANCE
 * instead of creating their own.
 */
package com.lornevan.fmhprovider.activities.mibevo.shared;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class NoOpUnitAction3 extends Lambda implements Function0 {
    public static final NoOpUnitAction3 INSTANCE = new NoOpUnitAction3();

    public NoOpUnitAction3() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
