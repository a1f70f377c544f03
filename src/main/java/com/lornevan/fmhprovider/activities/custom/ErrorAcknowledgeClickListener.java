package com.lornevan.fmhprovider.activities.custom;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import m7.g_2;

/**
 * Button handler for a search error dialog. It reports the error to the controller, then closes
 * the search screen.
 */
public final class ErrorAcknowledgeClickListener implements DialogInterface.OnClickListener
{
    public final BaseSearchDialogFragment.ResultObserver owner;
    public final g_2 error;

    /**
     * The cast requires the fragment's controller to be a LiveDataSearchController. Any other
     * controller throws ClassCastException before the screen closes.
     */
    @Override
    public final void onClick(DialogInterface dialog, int it)
    {
        ((BaseSearchDialogFragment.LiveDataSearchController)owner.fragment.controller).onErrorAcknowledged(g_2.a(error.k));
        // Leave the search screen, whether it is shown as a dialog or hosted in an activity.
        if (owner.fragment.getShowsDialog())
        {
            owner.fragment.dismiss();
        }
        else
        {
            ComponentActivity activity = owner.fragment.getActivity();
            if (activity != null)
            {
                activity.onBackPressed();
            }
        }
    }

    public ErrorAcknowledgeClickListener(BaseSearchDialogFragment.ResultObserver owner, g_2 error)
    {
        this.owner = owner;
        this.error = error;
    }
}
