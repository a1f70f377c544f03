package com.lornevan.fmhprovider.utility.extensions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.text.StringsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    public static final void show( View $this$show) {
        Intrinsics.checkNotNullParameter($this$show, "$this$show");
        $this$show.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the view gives up its layout space.
     */
    public static final void hide( View $this$hide) {
        Intrinsics.checkNotNullParameter($this$hide, "$this$hide");
        $this$hide.setVisibility(View.GONE);
    }

    /**
     * Null text hides the view. Text is set only when the view is shown, so a hidden view keeps
     * its previous text.
     */
    public static final void setOrHide(TextView $this$setOrHide, String text) {
        Intrinsics.checkNotNullParameter($this$setOrHide, "$this$setOrHide");
        boolean blank;
        if (text == null || StringsKt.isBlank(text)) {
            blank = true;
        } else {
            blank = false;
        }

        if (blank) {
            hide( $this$setOrHide);
        } else {
            show($this$setOrHide);
            ($this$setOrHide).setText(text);
        }

    }

    /**
     * Each call adds one watcher per layout and none are ever removed, so repeated calls stack
     * duplicate watchers on the same field.
     */
    public static final void clearMultipleErrors( EditText $this$clearMultipleErrors,  List<? extends TextInputLayout> textLayouts) {
        Intrinsics.checkNotNullParameter($this$clearMultipleErrors, "$this$clearMultipleErrors");
        Intrinsics.checkNotNullParameter(textLayouts, "textLayouts");


        for(TextInputLayout textLayout:   textLayouts) {
            ViewExtensionsKt.clearError($this$clearMultipleErrors, textLayout);
        }
    }

    public static final void clearError(EditText $this$clearError, TextInputLayout text) {
        Intrinsics.checkNotNullParameter($this$clearError, "$this$clearError");
        Intrinsics.checkNotNullParameter(text, "text");
        // Fires on every change, including a programmatic setText, so an error set before the
        // field is filled is cleared right away.
        $this$clearError.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text.setError((CharSequence)"");
            }
        });
    }

    /**
     * Only GONE becomes VISIBLE; an INVISIBLE view becomes GONE.
     */
    public static final void toggle(View $this$toggle) {
        Intrinsics.checkNotNullParameter($this$toggle, "$this$toggle");
        $this$toggle.setVisibility( ($this$toggle.getVisibility() == View.GONE)? View.VISIBLE: View.GONE);
    }


}
