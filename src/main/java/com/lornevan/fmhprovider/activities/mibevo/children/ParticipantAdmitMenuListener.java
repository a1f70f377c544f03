/*
 * Popup menu for a participant row, offering admit and expel. Admit is hidden and disabled while
 * the view model reports that video has not started. Either choice then restarts polling.
 */
package com.lornevan.fmhprovider.activities.mibevo.children;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.viewbinding.ViewBinding;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant;
import com.lornevan.fmhprovider.databinding.ParticipantListItemBinding;

public final class ParticipantAdmitMenuListener implements View.OnClickListener {
	public final VideoSessionParticipantFragment owner;
	public final ViewBinding holder;
	public final VirtualAppointmentParticipant participant;

	public ParticipantAdmitMenuListener(VideoSessionParticipantFragment fragment, ViewBinding viewHolder, VirtualAppointmentParticipant participant) {
		this.owner = fragment;
		this.holder = viewHolder;
		this.participant = participant;
	}

	@Override
	public final void onClick(View v) {
		PopupMenu menu = new PopupMenu(owner.getActivity(), ((ParticipantListItemBinding) holder).ivMenu);
		menu.inflate(R.menu.admit_menu);

		// The null check covers a menu that lacks the admit item.
		if (!owner.getVideoSessionVM().getVideoStarted$FMHProviders_release()) {
			MenuItem admitItem = menu.getMenu().findItem(R.id.admit_button);
			if (admitItem != null) {
				admitItem.setVisible(false);
				admitItem.setEnabled(false);
			}
		}
		menu.show();
		menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public final boolean onMenuItemClick(MenuItem menuItem){
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(menuItem, "it");
				int itemId = menuItem.getItemId();
				// Admit calls admitParticipant and expel calls showExpelDialog; both paths fall
				// through to restartPolling. Any other ID returns early with nothing restarted.
				if (itemId != R.id.admit_button){
					if (itemId != R.id.expel_button){
						return true;
					}
					owner.showExpelDialog(participant);
				}
				else {
					owner.getVideoSessionVM().admitParticipant$FMHProviders_release(participant);
				}
				// For expel, polling restarts as soon as showExpelDialog returns.
				owner.getVideoSessionVM().restartPolling$FMHProviders_release();
				return true;
			}
		});

	}
}
