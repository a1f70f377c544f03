/*
 * Shows the admit/expel popup for a participant row of VisitDetailsFragment and runs the chosen
 * action. admitAllowed decides whether the admit item is offered. Admit goes straight to the
 * fragment's view model, while expel is handed to the fragment's showExpelDialog. After either
 * action the listener calls setupAppointment with the fragment's virtualAppointment.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant;
import com.lornevan.fmhprovider.databinding.ParticipantListItemBinding;

import androidx.viewbinding.ViewBinding;
import kotlin.NotImplementedError;

public final class ParticipantAdmitMenuListener implements View.OnClickListener {
    public final ViewBinding binding;
    public final VirtualAppointmentParticipant participant;
    public final VisitDetailsFragment fragment;
    /** Admitting is offered only while the visit is in progress. */
    public final boolean admitAllowed;

    public ParticipantAdmitMenuListener(VisitDetailsFragment fragment, ViewBinding binding, VirtualAppointmentParticipant participant, boolean admitAllowed) {
        this.fragment = fragment;
        this.admitAllowed = admitAllowed;
        this.binding = binding;
        this.participant = participant;
    }

    @Override
    public final void onClick(View view) {
        // binding must be a ParticipantListItemBinding, or the cast throws.
        PopupMenu popupMenu = new PopupMenu(this.fragment.getActivity(), ((ParticipantListItemBinding)this.binding).ivMenu);
        popupMenu.inflate(R.menu.admit_menu);
        // Hide and disable the admit action when admitting is not allowed
        if (!this.admitAllowed) {
            // findItem returns null when the menu has no admit_button, so the item is guarded.
            MenuItem admitItem = popupMenu.getMenu().findItem(R.id.admit_button);
            if (admitItem != null) {
                admitItem.setVisible(false);
                admitItem.setEnabled(false);
            }
        }

        // The admit item is changed before show, so with admitAllowed false the menu opens without
        // it.
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem it) {
                switch(it.getItemId()) {
                    case R.id.admit_button:
                        fragment.getViewModel().admitParticipant$FMHProviders_release(participant);
                        break;
                    case R.id.expel_button:
                        fragment.showExpelDialog(participant);
                        break;
                    default:
                        // Any other item id throws NotImplementedError, so each new entry added to
                        // admit_menu needs its own case here.
                        throw new NotImplementedError("An operation is not implemented: Add the new menu item function");
                }

                // Runs after both cases; for expel it runs as soon as showExpelDialog returns, not
                // after the user answers the dialog.
                fragment.getViewModel().setupAppointment$FMHProviders_release(fragment.virtualAppointment);
                return true;
            }
        });
    }
}
