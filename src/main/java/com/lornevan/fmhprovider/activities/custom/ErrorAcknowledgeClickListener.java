/*
 * Dialog button listener that passes a stored error to the owning search fragment's controller,
 * then closes that search screen.
 */
package com.lornevan.fmhprovider.activities.custom;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;


public final class ErrorAcknowledgeClickListener implements DialogInterface.OnClickListener
{
    public final BaseSearchDialogFragment owner;
    public final Throwable error;

    @Override
    public final void onClick(DialogInterface dialog, int it)
    {
        ((BaseSearchDialogFragment.LiveDataSearchController)owner.getController()).onErrorAcknowledged(error);
        // Leave the search screen, whether it is shown as a dialog or hosted in an activity.
        if (owner.getShowsDialog())
        {
            owner.dismiss();
        }
        else
        {
            // If the fragment is detached, the activity is null and nothing is closed, though the
            // controller was already notified.
            ComponentActivity activity = owner.getActivity();
            if (activity != null)
            {
                activity.onBackPressed();
            }
        }
    }

    public ErrorAcknowledgeClickListener(BaseSearchDialogFragment owner, Throwable error)
    {
        this.owner = owner;
        this.error = error;
    }
}
