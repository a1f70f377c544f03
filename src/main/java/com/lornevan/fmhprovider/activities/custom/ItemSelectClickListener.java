/*
 * Row click listener that reports its stored item string to the owning fragment's controller, then
 * closes the search screen.
 */
package com.lornevan.fmhprovider.activities.custom;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class ItemSelectClickListener implements View.OnClickListener
{
    public final BaseSearchDialogFragment owner;
    public final String item;

    @Override
    public final void onClick(View it)
    {
        // The controller is told about the selection before the screen closes, so it receives the
        // item even if closing does nothing.
        this.owner.getController().onItemSelected(this.item);
        // Leave the search screen, whether it is shown as a dialog or hosted in an activity.
        if (this.owner.getShowsDialog())
        {
            this.owner.dismiss();
        }
        else
        {
            ComponentActivity activity = this.owner.getActivity();
            if (activity != null)
            {
                // When hosted in an activity, a back press pops the screen; if the fragment is
                // detached, nothing happens.
                activity.onBackPressed();
            }
        }
    }

    public ItemSelectClickListener(BaseSearchDialogFragment owner, String item)
    {
        this.owner = owner;
        this.item = item;
    }
}
