package com.lornevan.fmhprovider.activities.queues.scheduled.children;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant;
import com.lornevan.fmhprovider.databinding.ParticipantListItemBinding;

import androidx.viewbinding.ViewBinding;
import kotlin.NotImplementedError;

/**
 * Menu for a waiting participant. It offers admit or expel, then sets up the appointment again.
 */
public final class ParticipantAdmitMenuListener implements View.OnClickListener {
    public final ViewBinding $binding;
    public final VirtualAppointmentParticipant $participant;
    public final VisitDetailsFragment $this_bind_ParticipantAdmitMenuListener;
    /** Admitting is offered only while the visit is in progress. */
    public final boolean admitAllowed;

    public ParticipantAdmitMenuListener(VisitDetailsFragment rowBinder, ViewBinding binding, VirtualAppointmentParticipant participant, boolean admitAllowed) {
        this.$this_bind_ParticipantAdmitMenuListener = rowBinder;
        this.admitAllowed = admitAllowed;
        this.$binding = binding;
        this.$participant = participant;
    }

    @Override
    public final void onClick(View view) {
        // $binding must be a ParticipantListItemBinding, or the cast throws.
        PopupMenu popupMenu = new PopupMenu(this.$this_bind_ParticipantAdmitMenuListener.getActivity(), ((ParticipantListItemBinding)this.$binding).ivMenu);
        popupMenu.inflate(R.menu.admit_menu);
        // Hide and disable the admit action when admitting is not allowed
        if (!this.admitAllowed) {
            // findItem returns null when the menu has no admit_button, so each step is guarded.
            MenuItem admitItem = popupMenu.getMenu().findItem(R.id.admit_button);
            if (admitItem != null) {
                admitItem.setVisible(false);
            }

            MenuItem admitItemToDisable = popupMenu.getMenu().findItem(R.id.admit_button);
            if (admitItemToDisable != null) {
                admitItemToDisable.setEnabled(false);
            }
        }

        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem it) {
                // Only admit_button and expel_button are handled. Any other id throws
                // NotImplementedError, so a new menu entry needs its own case here.
                switch(it.getItemId()) {
                    case R.id.admit_button:
                        ParticipantAdmitMenuListener.this.$this_bind_ParticipantAdmitMenuListener.getViewModel().admitParticipant$FMHProviders_release(ParticipantAdmitMenuListener.this.$participant);
                        break;
                    case R.id.expel_button:
                        ParticipantAdmitMenuListener.this.$this_bind_ParticipantAdmitMenuListener.showExpelDialog(ParticipantAdmitMenuListener.this.$participant);
                        break;
                    default:
                        throw new NotImplementedError("An operation is not implemented: " + "Add the new menu item function");
                }

                // Runs after either case. For expel, it runs as soon as showExpelDialog returns.
                ParticipantAdmitMenuListener.this.$this_bind_ParticipantAdmitMenuListener.getViewModel().setupAppointment$FMHProviders_release(ParticipantAdmitMenuListener.this.$this_bind_ParticipantAdmitMenuListener.virtualAppointment);
                return true;
            }
        });
    }
}
