/*
 * Handles a dialog button click for a VisitDetailsFragment by either closing that fragment or
 * switching the post-login screen; which one happens depends only on whether the fragment is
 * currently shown as a dialog.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children;

import android.content.DialogInterface;

import com.lornevan.fmhprovider.activities.post_login.PostLoginListener;
import com.lornevan.fmhprovider.activities.post_login.helpers.PostLoginFragmentDef;

import kotlin.jvm.internal.Intrinsics;

/**
 * Leaves visit details: it dismisses when shown as a dialog, and otherwise asks the static
 * listener to show the scheduled queue.
 */
public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final VisitDetailsFragment fragment;

    public ExitDialogClickListener(VisitDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.fragment.getShowsDialog()) {
            this.fragment.dismiss();
        } else {
            PostLoginListener listener = VisitDetailsFragment.listener;
            // listener is a static field on VisitDetailsFragment; if it was never assigned, the
            // Kotlin helper throws UninitializedPropertyAccessException, so the call below only
            // runs with a set listener.
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
            }

            listener.displaySupportedFragment(PostLoginFragmentDef.SCHEDULED_QUEUE);
        }

    }
}
