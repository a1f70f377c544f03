/*
 * Builds an AlertDialog that lists strings and reports a tapped row through a caller-supplied
 * listener, with an optional cancel button and an optional positive button. Every public
 * constructor funnels into the private one, which stores each setting in a final field.
 * onCreateDialog reads those fields when the fragment manager asks for the dialog. The
 * five-argument constructor supplies a dismissing cancel listener and leaves out the positive
 * button.
 */
package com.lornevan.fmhprovider.activities.custom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lornevan.fmhprovider.R;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextItemListDialogFragment extends DialogFragment
{
    private final String dialogTitle;
    private final List<String> items;
    private final DialogInterface.OnClickListener onItemSelection;
    /**
     * A null text resource leaves the matching button off the dialog.
     */
    private final Integer negativeButtonTextRes;
    private final DialogInterface.OnClickListener onNegativeSelection;
    private final Integer positiveButtonTextRes;
    private final DialogInterface.OnClickListener onPositiveSelection;
    /**
     * Applied through setCancelable, so false blocks both the back key and taps outside from
     * closing the dialog.
     */
    private final boolean tapOutsideDismisses;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        FragmentActivity activity = this.getActivity();
        if (activity == null)
        {
            // Throws if the fragment is not attached to an activity when the dialog is requested.
            throw new IllegalStateException("Activity cannot be null");
        }
        else
        {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this.requireContext(), android.R.layout.simple_list_item_1, items);
            this.setCancelable(tapOutsideDismisses);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(this.dialogTitle);
            // The item listener receives the tapped row's index into items.
            builder.setAdapter(adapter, this.onItemSelection);
            // Only the text is required here, so the negative button appears even when its
            // listener is null.
            if (this.negativeButtonTextRes != null)
            {
                builder.setNegativeButton(this.negativeButtonTextRes, this.onNegativeSelection);
            }

            // Unlike the negative button, the positive one needs both its text and a listener.
            if (this.positiveButtonTextRes != null && this.onPositiveSelection != null)
            {
                builder.setPositiveButton(this.positiveButtonTextRes, this.onPositiveSelection);
            }

            return builder.create();
        }
    }

    private TextItemListDialogFragment(String dialogTitle, List<String> items, DialogInterface.OnClickListener onItemSelection, 
                                       Integer negativeButtonTextRes, DialogInterface.OnClickListener onNegativeSelection,
                                       Integer positiveButtonTextRes, DialogInterface.OnClickListener onPositiveSelection, boolean tapOutsideDismisses)
    {
        this.dialogTitle = dialogTitle;
        this.items = items;
        this.onItemSelection = onItemSelection;
        this.negativeButtonTextRes = negativeButtonTextRes;
        this.onNegativeSelection = onNegativeSelection;
        this.positiveButtonTextRes = positiveButtonTextRes;
        this.onPositiveSelection = onPositiveSelection;
        this.tapOutsideDismisses = tapOutsideDismisses;
    }

    // Each set bit of defaultMask replaces the matching argument with its default value.
    public TextItemListDialogFragment(String dialogTitle, List items, DialogInterface.OnClickListener onItemSelection, Integer negativeButtonTextRes, DialogInterface.OnClickListener onNegativeSelection, Integer positiveButtonTextRes, DialogInterface.OnClickListener onPositiveSelection, boolean tapOutsideDismisses, int defaultMask, DefaultConstructorMarker marker)
    {
        // Bit 8 nulls the negative text, 16 its listener, 32 the positive text, 64 its listener,
        // and 128 forces tapOutsideDismisses to true. Title, items and item listener are never
        // defaulted.
        this(dialogTitle, items, onItemSelection, (defaultMask & 8) != 0 ? null : negativeButtonTextRes, (defaultMask & 16) != 0 ? null :
                onNegativeSelection, (defaultMask & 32) != 0 ? null : positiveButtonTextRes, (defaultMask & 64) != 0 ? null :
                onPositiveSelection, (defaultMask & 128) != 0 ? true : tapOutsideDismisses);
    }

    // Each set bit of defaultMask replaces the matching argument with its default value.
    public TextItemListDialogFragment(String dialogTitle, List items, DialogInterface.OnClickListener onItemSelection, boolean showCancel, boolean tapOutside, int defaultMask, DefaultConstructorMarker marker)
    {
        // Bit 8 forces showCancel to true and bit 16 forces tapOutside to true; the result goes
        // through the five-argument constructor.
        this(dialogTitle, items, onItemSelection,(defaultMask & 8) != 0 ? true : showCancel, (defaultMask & 16) != 0 ? true : tapOutside);
    }


    /** The form the fragment manager re-creates after a restart: its listeners are gone, so the list is empty. */
    public TextItemListDialogFragment()
    {
        // The cancel button is still shown with the dismissing listener, and the dialog stays
        // cancelable.
        this(null, java.util.Collections.emptyList(), null, true, true);
    }

    public TextItemListDialogFragment(String title, List<String> options, DialogInterface.OnClickListener onItemSelection, boolean showCancel, final boolean tapOutside)
    {
        // Example: showCancel false passes null text, so no negative button is added. The mask 96
        // is 32 plus 64, so the positive text and listener are always null and that button never
        // appears, while tapOutside passes through untouched.
        this(title, options, onItemSelection, showCancel ? R.string.cancel : null, DismissClickListener.INSTANCE,
                null, null, tapOutside, 96, null);
    }
}
