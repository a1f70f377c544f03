/*
 * Shared stateless dialog button handler that closes whichever dialog was clicked; the button
 * index is ignored.
 */
package com.lornevan.fmhprovider.activities.post_login;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
