/*
 * Small view helpers. show and hide switch visibility between VISIBLE and GONE, and setOrHide and
 * toggle build on them. The clearError helpers attach text watchers that wipe a TextInputLayout's
 * error whenever the EditText is edited.
 */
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
    public static final void show(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setVisibility(View.VISIBLE);
    }

    public static final void hide(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setVisibility(View.GONE);
    }

    public static final void setOrHide(TextView textView, String text) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        // Null, empty or whitespace-only text hides the view and leaves its previous text in
        // place, unseen.
        if (text == null || StringsKt.isBlank(text)) {
            hide(textView);
        } else {
            show(textView);
            textView.setText(text);
        }

    }

    public static final void clearMultipleErrors(EditText editText, List<? extends TextInputLayout> textLayouts) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(textLayouts, "textLayouts");


        // Each layout gets its own watcher on the same EditText, so one keystroke clears the
        // errors on all of them.
        for (TextInputLayout textLayout : textLayouts) {
            ViewExtensionsKt.clearError(editText, textLayout);
        }
    }

    public static final void clearError(EditText editText, TextInputLayout text) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(text, "text");
        // Every call registers one more watcher on the EditText.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including a deletion, sets the error to an empty string.
                text.setError("");
            }
        });
    }

    public static final void toggle(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only GONE becomes VISIBLE; both VISIBLE and INVISIBLE become GONE.
        view.setVisibility(view.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }


}
