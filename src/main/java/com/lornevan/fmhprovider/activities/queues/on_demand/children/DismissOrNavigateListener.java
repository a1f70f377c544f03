/*
 * Dialog button listener for an EditVisitDialogFragment. When the fragment is shown as a dialog,
 * it dismisses the fragment. Otherwise it asks the shared post-login listener to display the
 * on-demand queue screen.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import android.content.DialogInterface;

import com.lornevan.fmhprovider.activities.post_login.PostLoginListener;
import com.lornevan.fmhprovider.activities.post_login.helpers.PostLoginFragmentDef;

import kotlin.jvm.internal.Intrinsics;

public final class DismissOrNavigateListener implements DialogInterface.OnClickListener {
    public final EditVisitDialogFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.fragment.getShowsDialog()) {
            this.fragment.dismiss();
        } else {
            // The listener is a static field on EditVisitDialogFragment, and if it has not been
            // set yet the click throws instead of navigating.
            PostLoginListener listener = EditVisitDialogFragment.listener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }

            listener.displaySupportedFragment(PostLoginFragmentDef.ON_DEMAND_QUEUE);
        }

    }

    public DismissOrNavigateListener(EditVisitDialogFragment fragment) {
        this.fragment = fragment;
    }
}
