/*
 * Binds the scheduled visit-details screen. inflate builds the tree from
 * R.layout.view_queue_scheduled_visit_details and hands its root to bind, which looks up
 * twenty-one required children by id, casts each to its declared type and then calls the private
 * constructor. Among them are three RecyclerViews, a BlockingProgressBar and a toolbar view that
 * is wrapped in its own ToolbarBinding. Because the constructor is private and only bind calls it,
 * every public field of an instance is non-null, and callers read the views through those fields
 * and the root through getRoot.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.custom.BlockingProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ViewQueueScheduledVisitDetailsBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout, so a layout whose root is another type throws
   * ClassCastException instead of yielding a binding.
   */
  private final LinearLayout rootView;

  public final ConstraintLayout attachmentsLayout;

  public final LinearLayout contentLayout;

  public final ImageView ivViewAttachments;

  /**
   * Typed as BlockingProgressBar, so the view with id progress_bar must be that class or a
   * subclass of it, else the cast in bind fails.
   */
  public final BlockingProgressBar progressBar;

  public final RecyclerView rvInVisit;

  public final RecyclerView rvInvited;

  public final RecyclerView rvWaitingRoom;

  /**
   * A ToolbarBinding built from the toolbar view, not the view itself.
   */
  public final ToolbarBinding toolbar;

  public final TextView tvAddInvite;

  public final TextView tvAppointmentLabel;

  public final TextView tvApptDetails;

  public final TextView tvAttachments;

  public final TextView tvAttachmentsLabel;

  public final TextView tvGenderDetails;

  public final TextView tvGenderLabel;

  public final TextView tvInVisitLabel;

  public final TextView tvInvitedLabel;

  public final TextView tvNoneInvited;

  public final TextView tvPatientDetails;

  public final TextView tvPatientLabel;

  public final TextView tvWaitingRoomLabel;

  /**
   * Private, so instances come only from bind, after every lookup succeeded.
   */
  private ViewQueueScheduledVisitDetailsBinding(LinearLayout rootView,
      ConstraintLayout attachmentsLayout, LinearLayout contentLayout, ImageView ivViewAttachments,
      BlockingProgressBar progressBar, RecyclerView rvInVisit, RecyclerView rvInvited,
      RecyclerView rvWaitingRoom, ToolbarBinding toolbar, TextView tvAddInvite,
      TextView tvAppointmentLabel, TextView tvApptDetails, TextView tvAttachments,
      TextView tvAttachmentsLabel, TextView tvGenderDetails, TextView tvGenderLabel,
      TextView tvInVisitLabel, TextView tvInvitedLabel, TextView tvNoneInvited,
      TextView tvPatientDetails, TextView tvPatientLabel, TextView tvWaitingRoomLabel) {
    this.rootView = rootView;
    this.attachmentsLayout = attachmentsLayout;
    this.contentLayout = contentLayout;
    this.ivViewAttachments = ivViewAttachments;
    this.progressBar = progressBar;
    this.rvInVisit = rvInVisit;
    this.rvInvited = rvInvited;
    this.rvWaitingRoom = rvWaitingRoom;
    this.toolbar = toolbar;
    this.tvAddInvite = tvAddInvite;
    this.tvAppointmentLabel = tvAppointmentLabel;
    this.tvApptDetails = tvApptDetails;
    this.tvAttachments = tvAttachments;
    this.tvAttachmentsLabel = tvAttachmentsLabel;
    this.tvGenderDetails = tvGenderDetails;
    this.tvGenderLabel = tvGenderLabel;
    this.tvInVisitLabel = tvInVisitLabel;
    this.tvInvitedLabel = tvInvitedLabel;
    this.tvNoneInvited = tvNoneInvited;
    this.tvPatientDetails = tvPatientDetails;
    this.tvPatientLabel = tvPatientLabel;
    this.tvWaitingRoomLabel = tvWaitingRoomLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewQueueScheduledVisitDetailsBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so its layout_
    // attributes are ignored until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static ViewQueueScheduledVisitDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params.
    // Attachment is done below, before bind, so the root stays in parent even if bind then throws.
    View root = inflater.inflate(R.layout.view_queue_scheduled_visit_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewQueueScheduledVisitDetailsBinding bind(View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // id is declared outside the labeled block so the code after it still holds the id of the
    // first lookup that returned null.
    missingId: {
      id = R.id.attachments_layout;
      ConstraintLayout attachmentsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachmentsLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_view_attachments;
      ImageView ivViewAttachments = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivViewAttachments == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The lookup can find a view but still fail here with ClassCastException if the layout gives
      // progress_bar a different class; only a null result takes the break.
      BlockingProgressBar progressBar = (BlockingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The id is rv_In_visit with a capital I; the R field must match the layout's id exactly.
      id = R.id.rv_In_visit;
      RecyclerView rvInVisit = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInVisit == null) {
        break missingId;
      }

      id = R.id.rv_invited;
      RecyclerView rvInvited = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInvited == null) {
        break missingId;
      }

      id = R.id.rv_waiting_room;
      RecyclerView rvWaitingRoom = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvWaitingRoom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and passed to ToolbarBinding.bind. That call runs before the
      // thirteen TextView lookups below, so it has already happened when one of them later turns
      // out missing.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_add_invite;
      TextView tvAddInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddInvite == null) {
        break missingId;
      }

      id = R.id.tv_appointment_label;
      TextView tvAppointmentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentLabel == null) {
        break missingId;
      }

      id = R.id.tv_appt_details;
      TextView tvApptDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApptDetails == null) {
        break missingId;
      }

      id = R.id.tv_attachments;
      TextView tvAttachments = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttachments == null) {
        break missingId;
      }

      id = R.id.tv_attachments_label;
      TextView tvAttachmentsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentsLabel == null) {
        break missingId;
      }

      id = R.id.tv_gender_details;
      TextView tvGenderDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGenderDetails == null) {
        break missingId;
      }

      id = R.id.tv_gender_label;
      TextView tvGenderLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGenderLabel == null) {
        break missingId;
      }

      id = R.id.tv_in_visit_label;
      TextView tvInVisitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInVisitLabel == null) {
        break missingId;
      }

      id = R.id.tv_invited_label;
      TextView tvInvitedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedLabel == null) {
        break missingId;
      }

      id = R.id.tv_none_invited;
      TextView tvNoneInvited = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoneInvited == null) {
        break missingId;
      }

      id = R.id.tv_patient_details;
      TextView tvPatientDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDetails == null) {
        break missingId;
      }

      id = R.id.tv_patient_label;
      TextView tvPatientLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPatientLabel == null) {
        break missingId;
      }

      id = R.id.tv_waiting_room_label;
      TextView tvWaitingRoomLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingRoomLabel == null) {
        break missingId;
      }

      // All twenty-one lookups passed in declaration order. Had both attachments_layout and
      // tv_waiting_room_label been absent, id would have stopped at R.id.attachments_layout and
      // only that name would be reported.
      return new ViewQueueScheduledVisitDetailsBinding((LinearLayout) rootView, attachmentsLayout,
          contentLayout, ivViewAttachments, progressBar, rvInVisit, rvInvited, rvWaitingRoom,
          binding_toolbar, tvAddInvite, tvAppointmentLabel, tvApptDetails, tvAttachments,
          tvAttachmentsLabel, tvGenderDetails, tvGenderLabel, tvInVisitLabel, tvInvitedLabel,
          tvNoneInvited, tvPatientDetails, tvPatientLabel, tvWaitingRoomLabel);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads
    // Missing required view with ID: followed by a name ending in id/tv_none_invited if that was
    // the failed view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
