package com.lornevan.fmhprovider.activities.signin_settings.pin;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public final PinDialogFragment owner;

	public DismissClickListener(PinDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Closes the alert first, then also dismisses owner.this$0.
		dialog.dismiss();
		this.owner.this$0.dismiss();
	}
}
