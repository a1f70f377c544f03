/*
 * Shows a per-invite popup menu on a participant row of VisitDetailsFragment and carries out the
 * chosen action. Edit hands the invite and the fragment's virtualAppointment to the static
 * post-login listener. Resend and uninvite go through the fragment's view model, each followed by
 * setupAppointment with the same appointment. Uninvite asks for confirmation in an AlertDialog
 * first, so the view model is only called from that dialog's positive button.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children;

import android.content.DialogInterface;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.activities.post_login.PostLoginListener;
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentInvite;
import com.lornevan.fmhprovider.databinding.ParticipantListItemBinding;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class InviteMenuClickListener implements View.OnClickListener {
    public final ViewBinding binding;
    public final VirtualAppointmentInvite invite;
    public final VisitDetailsFragment fragment;

    public InviteMenuClickListener(VisitDetailsFragment fragment, ViewBinding binding, VirtualAppointmentInvite invite) {
        this.fragment = fragment;
        this.binding = binding;
        this.invite = invite;
    }

    @Override
    public final void onClick(View view) {
        // The menu is anchored to the row's ivMenu icon. binding must be a
        // ParticipantListItemBinding, or the cast throws.
        PopupMenu popupMenu = new PopupMenu(this.fragment.getActivity(), ((ParticipantListItemBinding)this.binding).ivMenu);
        popupMenu.inflate(R.menu.invite_menu);
        popupMenu.show();
        // The result of findItem is used without a null check, so invite_menu must contain
        // menu_edit.
        MenuItem editButton = popupMenu.getMenu().findItem(R.id.menu_edit);
        // areEqual against true treats a null getMIsSystemGenerated as false, so only invites
        // known to be system generated lose the edit item.
        if (Intrinsics.areEqual(this.invite.getMIsSystemGenerated(), true)) {
            editButton.setVisible(false);
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem it) {
                PostLoginListener listener;
                String text;
                DialogInterface.OnClickListener uninviteListener;
                switch(it.getItemId()) {
                    case R.id.menu_edit:
                        listener = VisitDetailsFragment.listener;
                        // Throws UninitializedPropertyAccessException if the static listener on
                        // VisitDetailsFragment was never assigned.
                        if (listener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                        }

                        listener.displayScheduledInviteFragment(fragment.virtualAppointment, invite, false);
                        break;
                    case R.id.menu_resend:
                        fragment.getViewModel().resend$FMHProviders_release(invite);
                        // setupAppointment runs with the fragment's virtualAppointment after
                        // resend, and after uninvite only once the dialog is confirmed; edit and a
                        // cancelled uninvite never call it.
                        fragment.getViewModel().setupAppointment$FMHProviders_release(fragment.virtualAppointment);
                        break;
                    case R.id.menu_uninvite:
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                        builder.setTitle(fragment.getString(R.string.uninvite_title));
                        // The invitee's full name is formatted into uninvite_message and the
                        // result is parsed as HTML, so markup in that string resource is rendered
                        // in the message.
                        text = fragment.getString(R.string.uninvite_message, invite.getFullName());
                        builder.setMessage(Html.fromHtml(text));
                        uninviteListener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int i) {
                                fragment.getViewModel().uninviteParticipant$FMHProviders_release(invite);
                                fragment.getViewModel().setupAppointment$FMHProviders_release(fragment.virtualAppointment);
                            }
                        };
                        builder.setPositiveButton(R.string.uninvite, uninviteListener);
                        // Passing null as the negative-button listener leaves cancel with nothing
                        // to do but close the dialog.
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.show();
                        break;
                    default:
                        break;
                }

                // Returning true reports every click as handled, including item ids that match no
                // case.
                return true;
            }
        });
    }
}
