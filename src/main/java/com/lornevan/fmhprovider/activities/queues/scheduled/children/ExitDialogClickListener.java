package com.lornevan.fmhprovider.activities.queues.scheduled.children;

import android.content.DialogInterface;

import com.lornevan.fmhprovider.activities.post_login.PostLoginListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Leaves visit details: it dismisses when shown as a dialog, and otherwise asks the static
 * listener to show "ScheduledQueue".
 */
public final class ExitDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final VisitDetailsFragment exitDialogContext;

    public ExitDialogClickListener(VisitDetailsFragment exitDialogContext) {
        this.exitDialogContext = exitDialogContext;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.exitDialogContext.getShowsDialog()) {
            this.exitDialogContext.dismiss();
        } else {
            // The listener must be set by the time the dialog is clicked, or the call below
            // throws.
            PostLoginListener listener = VisitDetailsFragment.listener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
            }

            listener.displaySupportedFragment("ScheduledQueue");
        }

    }
}
