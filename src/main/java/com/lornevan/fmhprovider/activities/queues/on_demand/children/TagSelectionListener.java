/*
 * Dialog confirm listener that gathers the tags whose matching checked entry is true and hands
 * them, in tags order, to the EditVisitDialogFragment view model.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class TagSelectionListener implements DialogInterface.OnClickListener {
    public final EditVisitDialogFragment fragment;
    public final String[] tags;
    public final boolean[] checked;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Collect the tags whose check box is set
        ArrayList<String> selectedTags = new ArrayList<>();
        // The tags and checked arrays are paired by position, so checked must be at least as long
        // as tags. If nothing is checked, an empty list is still sent.
        int index = 0;
        for (String tag : this.tags) {
            if (this.checked[index]) {
                selectedTags.add(tag);
            }
            index++;
        }

        this.fragment.getViewModel().updateTags$FMHProviders_release(selectedTags);
    }

    public TagSelectionListener(EditVisitDialogFragment fragment, String[] tags, boolean[] checked) {
        this.fragment = fragment;
        this.tags = tags;
        this.checked = checked;
    }
}
