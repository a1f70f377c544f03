/*
 * Popup menu for a participant row on which only expel is offered. It uses the same admit_menu,
 * but always hides and disables the admit item. Choosing expel calls showExpelDialog and then
 * restarts polling.
 */
package com.lornevan.fmhprovider.activities.mibevo.children;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.viewbinding.ViewBinding;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentParticipant;
import com.lornevan.fmhprovider.databinding.ParticipantListItemBinding;

public final class ParticipantExpelMenuListener implements View.OnClickListener {
	public final VideoSessionParticipantFragment owner;
	public final ViewBinding holder;
	public final VirtualAppointmentParticipant participant;

	public ParticipantExpelMenuListener(VideoSessionParticipantFragment fragment, ViewBinding viewHolder, VirtualAppointmentParticipant participant) {
		this.owner = fragment;
		this.holder = viewHolder;
		this.participant = participant;
	}

	@Override
	public final void onClick(View v) {
		PopupMenu menu = new PopupMenu(owner.getActivity(), ((ParticipantListItemBinding) holder).ivMenu);
		menu.inflate(R.menu.admit_menu);
		menu.show();

		// Unlike the admit listener, this hides admit whatever the video state.
		MenuItem admitItem = menu.getMenu().findItem(R.id.admit_button);
		if (admitItem != null) {
			admitItem.setVisible(false);
			admitItem.setEnabled(false);
		}
		menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public final boolean onMenuItemClick(MenuItem menuItem) {
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(menuItem, "it");
				// Other IDs are reported as handled without doing anything.
				if (menuItem.getItemId() == R.id.expel_button) {
					owner.showExpelDialog(participant);
					owner.getVideoSessionVM().restartPolling$FMHProviders_release();
				}
				return true;
			}
		});

	}
}
