package com.lornevan.fmhprovider.activities.signin_settings.pin;

import android.app.Dialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PinDismissCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
	public final PINFragment fragment;

	public PinDismissCallback(PINFragment fragment) {
		super(1);
		this.fragment = fragment;
	}

	@Override
	public Unit invoke(Boolean key) {

		// The argument must be a Boolean or the cast throws; false also dismisses the fragment
		// itself.
		if (!key.booleanValue()) {
			this.fragment.dismiss();
		}
		// The dialog is closed in both cases, and getDialog() may be null.
		Dialog dialog = this.fragment.getDialog();
		if (dialog != null) {
			dialog.dismiss();
		}
		return Unit.INSTANCE;
	}
}
