/*
 * A single shared no-argument function object that does nothing and returns Unit. It fits anywhere
 * a no-op Kotlin callback is expected.
 */
package com.lornevan.fmhprovider.activities.signin_settings;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class UnitSupplier extends Lambda implements Function0 {
	public static final UnitSupplier INSTANCE = new UnitSupplier();

	public UnitSupplier() {
		// Passes arity 0 to Lambda, matching Function0.
		super(0);
	}


	@Override
	public Object invoke() {
		return Unit.INSTANCE;
	}
}
