/*
 * Shows the admit_menu popup for a participant row with the admit item always hidden, so admit can
 * never be picked from it. Choosing expel calls the fragment's showExpelDialog for this
 * participant. Other ids are ignored but still reported as handled, and unlike the admit listener,
 * nothing here calls setupAppointment.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant;
import com.lornevan.fmhprovider.databinding.ParticipantListItemBinding;

import androidx.viewbinding.ViewBinding;

public final class ParticipantExpelMenuListener implements View.OnClickListener {
    public final ViewBinding binding;
    public final VirtualAppointmentParticipant participant;
    public final VisitDetailsFragment fragment;

    public ParticipantExpelMenuListener(VisitDetailsFragment fragment, ViewBinding binding, VirtualAppointmentParticipant participant) {
        this.fragment = fragment;
        this.binding = binding;
        this.participant = participant;
    }

    @Override
    public final void onClick(View view) {
        // binding must be a ParticipantListItemBinding, since the menu is anchored to its ivMenu;
        // any other binding type makes the cast throw.
        PopupMenu popupMenu = new PopupMenu(this.fragment.getActivity(), ((ParticipantListItemBinding)this.binding).ivMenu);
        popupMenu.inflate(R.menu.admit_menu);
        MenuItem admitItem = popupMenu.getMenu().findItem(R.id.admit_button);
        // findItem returns null when the menu has no admit_button, so the item is guarded.
        if (admitItem != null) {
            admitItem.setVisible(false);
            admitItem.setEnabled(false);
        }

        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem it) {
                if (it.getItemId() == R.id.expel_button) {
                    fragment.showExpelDialog(participant);
                }

                return true;
            }
        });
    }
}
