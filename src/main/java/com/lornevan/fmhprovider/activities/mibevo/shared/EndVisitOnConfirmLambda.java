package com.lornevan.fmhprovider.activities.mibevo.shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The argument must be a non-null Boolean. Only true ends the visit; false does nothing.
 */
public final class EndVisitOnConfirmLambda extends Lambda implements Function1 {
    public final VisitEndHandler owner;

    public EndVisitOnConfirmLambda(VisitEndHandler owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            this.owner.activity.getVideoSessionVM().endVisit$FMHProviders_release();
        }
        return Unit.INSTANCE;
    }
}
