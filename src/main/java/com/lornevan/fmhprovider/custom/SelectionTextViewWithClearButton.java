/*
 * Compound view: a LinearLayout that inflates a selection text view and a clear button into itself
 * and takes its default style from the OpensSelectionTextViewButtonStyle theme attribute.
 * setOnClearListener wires both parts together. Tapping the button empties the text and then runs
 * the caller's callback, while a text watcher keeps the button's visibility in step with the text.
 * The button's visibility is only recomputed when the text changes after that call, not at the
 * moment the listener is set.
 */
package com.lornevan.fmhprovider.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.databinding.SelectionTextViewWithClearButtonBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SelectionTextViewWithClearButton extends LinearLayout {
    private final SelectionTextViewWithClearButtonBinding binding;

    public SelectionTextViewWithClearButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.OpensSelectionTextViewButtonStyle);
        // Passing true for attachToRoot adds the inflated views as children of this layout, so the
        // binding's views live inside this view.
        this.binding = SelectionTextViewWithClearButtonBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public final TextView getTextView() {
        return this.binding.tvCurrentSelection;
    }

    /**
     * Each call replaces the button's click handler but adds one more text watcher. Repeated calls
     * therefore stack watchers, and each of them applies the same visibility rule.
     */
    public final void setOnClearListener(final Function0<Unit> onClear) {
        this.binding.ibClear.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Setting null text triggers the watcher first, which hides the button, before
                // onClear runs.
                SelectionTextViewWithClearButton.this.binding.tvCurrentSelection.setText((CharSequence) null);
                onClear.invoke();
            }
        });
        this.binding.tvCurrentSelection.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // For example, text made of three spaces counts as blank, so the button becomes
                // GONE and takes no layout space. Text "a" makes it VISIBLE.
                View clearButton = SelectionTextViewWithClearButton.this.binding.ibClear;
                // Show the clear button only while there is non-blank text
                clearButton.setVisibility((charSequence == null || StringsKt.isBlank(charSequence)) ? View.GONE : View.VISIBLE);
            }
        });
    }
}
