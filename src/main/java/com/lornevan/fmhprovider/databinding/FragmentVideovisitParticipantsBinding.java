/*
 * Gives typed access to the views of the fragment_videovisit_participants layout: three
 * RecyclerViews and six TextViews under a ScrollView root. inflate builds the tree and hands the
 * root to bind. bind looks up all nine views by id and requires every one; the first that is
 * absent stops the lookup and is named in the thrown NullPointerException. Once bind returns,
 * every field is non-null and fixed for that tree.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentVideovisitParticipantsBinding implements ViewBinding {
  /**
   * The ScrollView root returned by getRoot; it is the view passed to bind, not a child found by
   * id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView rvInvited;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final RecyclerView rvWaitingRoom;

  @NonNull
  public final TextView tvAddInvite;

  /**
   * bind requires both empty labels, so the layout must always contain them, whatever their
   * visibility.
   */
  @NonNull
  public final TextView tvEmptyInvitedLabel;

  @NonNull
  public final TextView tvEmptyWaitingRoomLabel;

  @NonNull
  public final TextView tvInvitedLabel;

  @NonNull
  public final TextView tvParticipantsLabel;

  @NonNull
  public final TextView tvWaitingRoomLabel;

  private FragmentVideovisitParticipantsBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView rvInvited, @NonNull RecyclerView rvParticipants,
      @NonNull RecyclerView rvWaitingRoom, @NonNull TextView tvAddInvite,
      @NonNull TextView tvEmptyInvitedLabel, @NonNull TextView tvEmptyWaitingRoomLabel,
      @NonNull TextView tvInvitedLabel, @NonNull TextView tvParticipantsLabel,
      @NonNull TextView tvWaitingRoomLabel) {
    this.rootView = rootView;
    this.rvInvited = rvInvited;
    this.rvParticipants = rvParticipants;
    this.rvWaitingRoom = rvWaitingRoom;
    this.tvAddInvite = tvAddInvite;
    this.tvEmptyInvitedLabel = tvEmptyInvitedLabel;
    this.tvEmptyWaitingRoomLabel = tvEmptyWaitingRoomLabel;
    this.tvInvitedLabel = tvInvitedLabel;
    this.tvParticipantsLabel = tvParticipantsLabel;
    this.tvWaitingRoomLabel = tvWaitingRoomLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideovisitParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideovisitParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but never attached by the inflater; attachToParent
    // true requires a non-null parent, which then receives the root through addView.
    View root = inflater.inflate(R.layout.fragment_videovisit_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideovisitParticipantsBinding bind(@NonNull View rootView) {
    int id;
    // Nine required lookups run in a fixed order; id is assigned before each, so a break carries
    // the failing id out of the block. With rv_waiting_room absent, for example, rv_invited and
    // rv_participants pass, the third check breaks, and the message names rv_waiting_room.
    missingId: {
      id = R.id.rv_invited;
      RecyclerView rvInvited = ViewBindings.findChildViewById(rootView, id);
      if (rvInvited == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.rv_waiting_room;
      RecyclerView rvWaitingRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvWaitingRoom == null) {
        break missingId;
      }

      id = R.id.tv_add_invite;
      TextView tvAddInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInvite == null) {
        break missingId;
      }

      id = R.id.tv_empty_invited_label;
      TextView tvEmptyInvitedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyInvitedLabel == null) {
        break missingId;
      }

      id = R.id.tv_empty_waiting_room_label;
      TextView tvEmptyWaitingRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyWaitingRoomLabel == null) {
        break missingId;
      }

      id = R.id.tv_invited_label;
      TextView tvInvitedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedLabel == null) {
        break missingId;
      }

      id = R.id.tv_participants_label;
      TextView tvParticipantsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantsLabel == null) {
        break missingId;
      }

      id = R.id.tv_waiting_room_label;
      TextView tvWaitingRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingRoomLabel == null) {
        break missingId;
      }

      // Casts the root to ScrollView; a layout with another root type fails with
      // ClassCastException rather than the missing-view exception.
      return new FragmentVideovisitParticipantsBinding((ScrollView) rootView, rvInvited,
          rvParticipants, rvWaitingRoom, tvAddInvite, tvEmptyInvitedLabel, tvEmptyWaitingRoomLabel,
          tvInvitedLabel, tvParticipantsLabel, tvWaitingRoomLabel);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
