/*
 * One-argument callback that holds a VideoSessionActivity. When invoked with true, it asks the
 * activity's view model to end the visit; when invoked with false, it does nothing.
 */
package com.lornevan.fmhprovider.activities.mibevo.shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EndVisitOnConfirmLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final VideoSessionActivity owner;

    public EndVisitOnConfirmLambda(VideoSessionActivity owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Boolean confirmed) {
        // A null argument throws NullPointerException when unboxed here.
        if (confirmed.booleanValue()) {
            this.owner.getVideoSessionVM().endVisit$FMHProviders_release();
        }
        return Unit.INSTANCE;
    }
}
