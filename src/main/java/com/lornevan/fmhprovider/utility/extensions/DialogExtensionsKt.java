package com.lornevan.fmhprovider.utility.extensions;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.lornevan.fmhprovider.R;

import kotlin.jvm.internal.Intrinsics;

public final class DialogExtensionsKt {


    /**
     * Creates the dialog and, once it is shown, widens its positive and negative buttons to the
     * minimum dialog width and aligns them to the end, so that the buttons are stacked.
     * @param $this$forceStackedButtons the AlertDialog.Builder being forced to stack.
     */
    public static final AlertDialog forceStackedButtons(AlertDialog.Builder $this$forceStackedButtons) {
        Intrinsics.checkNotNullParameter($this$forceStackedButtons, "$this$forceStackedButtons");
        Context context = $this$forceStackedButtons.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Read once when the dialog is built; the float dimension is truncated to whole pixels.
        final int minWidth = (int)context.getResources().getDimension(R.dimen.dialog_min_width);
        final AlertDialog $this$apply = $this$forceStackedButtons.create();
        // A caller that sets its own OnShowListener on the returned dialog replaces this one and
        // loses the stacking.
        $this$apply.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialog) {
                Button button;
                // Buttons are looked up only here, once the dialog's views exist; -2 is the
                // negative button and -1 the positive one.
                button = $this$apply.getButton(-2);
                if (button != null) {
                    button.setWidth(minWidth);
                }

                Button button1;
                button1 = $this$apply.getButton(-2);
                if (button1 != null) {
                    button1.setGravity(8388613);
                }

                Button button2;
                button2 = $this$apply.getButton(-1);
                if (button2 != null) {
                    button2.setWidth(minWidth);
                }

                Button button3;
                button3 = $this$apply.getButton(-1);
                if (button3 != null) {
                    button3.setGravity(8388613);
                }

            }
        });
        return $this$apply;
    }
}
