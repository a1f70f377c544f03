/*
 * Multi-choice dialog listener whose shared INSTANCE does nothing when any item is checked or
 * unchecked.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import android.content.DialogInterface;

public final class MultiChoiceNoOpListener implements DialogInterface.OnMultiChoiceClickListener {
    public static final MultiChoiceNoOpListener INSTANCE = new MultiChoiceNoOpListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean b) {
    }
}
