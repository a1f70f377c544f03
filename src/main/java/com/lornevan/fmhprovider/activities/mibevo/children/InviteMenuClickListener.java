/*
 * Opens a popup menu on a pending invite's row and maps each choice onto the owner fragment's view
 * model. Edit loads the invite, and resend sends it again and restarts polling. Uninvite first
 * asks for confirmation in an alert, and only the positive button uninvites and polls the visit
 * once. The edit item is hidden for system-generated invites.
 */
package com.lornevan.fmhprovider.activities.mibevo.children;

import android.content.DialogInterface;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.viewbinding.ViewBinding;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentInvite;
import com.lornevan.fmhprovider.databinding.ParticipantListItemBinding;

public final class InviteMenuClickListener implements View.OnClickListener {
	public final VideoSessionParticipantFragment owner;
	public final ViewBinding holder;
	public final VirtualAppointmentInvite invite;

	public InviteMenuClickListener(VideoSessionParticipantFragment fragment, ViewBinding viewHolder, VirtualAppointmentInvite invite) {
		this.owner = fragment;
		this.holder = viewHolder;
		this.invite = invite;
	}

	@Override
	public final void onClick(View v){
		// The holder must be a ParticipantListItemBinding, or the cast throws; the menu is
		// anchored to its ivMenu view.
		PopupMenu menu = new PopupMenu(owner.getActivity(), ((ParticipantListItemBinding) holder).ivMenu);
		menu.inflate(R.menu.invite_menu);
		menu.show();

		MenuItem editButton = menu.getMenu().findItem(R.id.menu_edit);
		// areEqual against Boolean.TRUE treats null and false alike, so only an explicit true
		// hides edit.
		if (kotlin.jvm.internal.Intrinsics.areEqual(invite.getMIsSystemGenerated(), Boolean.TRUE)) {
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editButton, "editButton");
			editButton.setVisible(false);
		}

		menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

			@Override
			public final boolean onMenuItemClick(MenuItem menuItem){
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(menuItem, "it");
				switch (menuItem.getItemId()) {
					case R.id.menu_edit:
						owner.getVideoSessionVM().loadInvite$FMHProviders_release(invite);
						break;
					case R.id.menu_resend:
						owner.getVideoSessionVM().resend$FMHProviders_release(invite);
						owner.getVideoSessionVM().restartPolling$FMHProviders_release();
						break;
					case R.id.menu_uninvite :
						androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(owner.requireContext());
						builder.setTitle(owner.getString(R.string.uninvite_title));
						// The invite's full name is filled into the string resource, and the
						// result is parsed as HTML so any markup in the resource is rendered.
						builder.setMessage(Html.fromHtml(owner.getString(R.string.uninvite_message, invite.getFullName())));
						builder.setPositiveButton(R.string.uninvite, new DialogInterface.OnClickListener() {

							@Override
							public final void onClick(DialogInterface dialog, int which) {
								owner.getVideoSessionVM().uninviteParticipant$FMHProviders_release(invite);
								owner.getVideoSessionVM().pollVisit$FMHProviders_release();
							}
						});
						// A null listener means cancel simply closes the alert with no view model
						// call.
						builder.setNegativeButton(R.string.cancel, null);
						builder.show();
						break;
				}
				// Every item, including unmatched IDs, is reported as handled.
				return true;
			}
		});
	}
}
