package com.lornevan.fmhprovider.utility.extensions;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.lornevan.fmhprovider.R;

import kotlin.jvm.internal.Intrinsics;

public final class DialogExtensionsKt {


    /**
     * Creates the dialog and, once it is shown, widens its positive and negative buttons to the
     * minimum dialog width and aligns them to the end, so that the buttons are stacked.
     * @param builder the AlertDialog.Builder being forced to stack.
     */
    public static final AlertDialog forceStackedButtons(AlertDialog.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        Context context = builder.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Read once when the dialog is built; the float dimension is truncated to whole pixels.
        final int minWidth = (int)context.getResources().getDimension(R.dimen.dialog_min_width);
        final AlertDialog alertDialog = builder.create();
        // A caller that sets its own OnShowListener on the returned dialog replaces this one and
        // loses the stacking.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialog) {
                // Buttons are looked up only here, once the dialog's views exist.
                Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setWidth(minWidth);
                    negativeButton.setGravity(Gravity.END);
                }

                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setWidth(minWidth);
                    positiveButton.setGravity(Gravity.END);
                }
            }
        });
        return alertDialog;
    }
}
