package com.lornevan.fmhprovider.activities.queues.scheduled.children;

import android.content.DialogInterface;

import com.lornevan.fmhprovider.activities.post_login.PostLoginListener;

import t.Intrinsics;

/**
 * Leaves visit details: it dismisses when shown as a dialog, and otherwise asks the static
 * listener to show "ScheduledQueue".
 */
public final class ExitDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final VisitDetailsFragment$ExitDialogContext exitDialogContext;

    public ExitDialogClickListener(VisitDetailsFragment$ExitDialogContext exitDialogContext) {
        this.exitDialogContext = exitDialogContext;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.exitDialogContext.this$0.getShowsDialog()) {
            this.exitDialogContext.this$0.dismiss();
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
