package com.lornevan.fmhprovider.activities.signin_settings.pin;

import android.app.Dialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PinDismissCallback extends Lambda implements Function1 {
	public final PinPromptDialogFragment this$0;

	public PinDismissCallback(PinPromptDialogFragment promptDialogFragment) {
		super(1);
		this.this$0 = promptDialogFragment;
	}

	@Override
	public Object invoke(Object key) {

		// The argument must be a Boolean or the cast throws; false also dismisses this$0.this$0
		// itself.
		if (!((Boolean) key).booleanValue()) {
			this.this$0.this$0.dismiss();
		}
		// The dialog is closed in both cases, and getDialog() may be null.
		Dialog dialog = this.this$0.this$0.getDialog();
		if (dialog != null) {
			dialog.dismiss();
		}
		return Unit.INSTANCE;
	}
}
