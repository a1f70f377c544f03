/*
 * Button listener for a dialog that closes the dialog it was clicked in and then the owning
 * PINFragment.
 */
package com.lornevan.fmhprovider.activities.signin_settings.pin;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	/**
	 * The fragment that is dismissed after the clicked dialog.
	 */
	public final PINFragment owner;

	public DismissClickListener(PINFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Closes the alert first, then also dismisses owner.
		dialog.dismiss();
		this.owner.dismiss();
	}
}
