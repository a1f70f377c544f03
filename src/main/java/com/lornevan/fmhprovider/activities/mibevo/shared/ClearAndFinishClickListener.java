package com.lornevan.fmhprovider.activities.mibevo.shared;

import android.content.DialogInterface;

public final class ClearAndFinishClickListener implements DialogInterface.OnClickListener {
    public final ClearHandler owner;

    public ClearAndFinishClickListener(ClearHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Clears and finishes the activity before dismissing the dialog; the button index is
        // ignored.
        this.owner.activity.clearAndFinish();
        dialogInterface.dismiss();
    }
}
