/*
 * Dialog button listener whose shared INSTANCE ignores clicks, so its button starts no app action.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
