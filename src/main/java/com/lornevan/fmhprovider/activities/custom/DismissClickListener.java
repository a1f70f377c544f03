/*
 * Shared, stateless dialog listener that dismisses the clicked dialog, whatever the button index.
 */
package com.lornevan.fmhprovider.activities.custom;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener
{
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int it)
    {
        dialog.dismiss();
    }
}
