/*
 * Dialog button handler that calls clearAndFinish on the owning VideoSessionActivity and then
 * dismisses the dialog that was clicked.
 */
package com.lornevan.fmhprovider.activities.mibevo.shared;

import android.content.DialogInterface;

public final class ClearAndFinishClickListener implements DialogInterface.OnClickListener {
    public final VideoSessionActivity owner;

    public ClearAndFinishClickListener(VideoSessionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.owner.clearAndFinish();
        dialogInterface.dismiss();
    }
}
