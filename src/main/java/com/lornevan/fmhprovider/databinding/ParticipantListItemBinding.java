/*
 * Holds typed references to the children of the participant_list_item layout: two image views and
 * six text views. inflate builds the tree and hands it to bind. bind resolves each child by id in
 * a fixed order and returns a holder only if all eight are found; otherwise it throws with the
 * first missing id's resource name. The root must be a ConstraintLayout, since bind casts it.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

/**
 * Every public field is non-null after a successful bind; the fields are final, so a holder always
 * refers to the same views and a new tree needs a new holder.
 */
public final class ParticipantListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivMenu;

  public final ImageView ivVideoPresence;

  public final TextView tvEmail;

  public final TextView tvInvitedStatus;

  public final TextView tvMessage;

  public final TextView tvName;

  public final TextView tvPhone;

  public final TextView tvRelationship;

  private ParticipantListItemBinding(ConstraintLayout rootView, ImageView ivMenu,
      ImageView ivVideoPresence, TextView tvEmail,
      TextView tvInvitedStatus, TextView tvMessage, TextView tvName,
      TextView tvPhone, TextView tvRelationship) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.ivVideoPresence = ivVideoPresence;
    this.tvEmail = tvEmail;
    this.tvInvitedStatus = tvInvitedStatus;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRelationship = tvRelationship;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ParticipantListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only consulted for the root's layout params during inflation; the row is added to it
   * only when attachToParent is true, and then parent must be non-null.
   */
  public static ParticipantListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.participant_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order from iv_menu through tv_relationship, and each failed check jumps
   * past the constructor to the throw; a tree lacking both tv_email and tv_phone reports tv_email,
   * the earlier one.
   */
  public static ParticipantListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_menu;
      ImageView ivMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_video_presence;
      ImageView ivVideoPresence = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPresence == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_invited_status;
      TextView tvInvitedStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedStatus == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      TextView tvRelationship = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelationship == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new ParticipantListItemBinding((ConstraintLayout) rootView, ivMenu, ivVideoPresence,
          tvEmail, tvInvitedStatus, tvMessage, tvName, tvPhone, tvRelationship);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
