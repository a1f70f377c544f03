/*
 * Maps the view_svv_invite layout onto typed fields: text inputs with their TextInputLayout
 * wrappers, a scroll view, a patient-details block, a toolbar and several text views. Both inflate
 * overloads funnel into bind, which walks twenty-three child ids in the order the constructor
 * takes them and stops at the first one absent. The toolbar is not kept as a view; it is wrapped
 * by ToolbarBinding.bind, so callers reach it through a nested binding. The instance does not
 * change after construction, and callers read views through the public final fields and the root
 * through getRoot.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSvvInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etInviteeFirstName;

  @NonNull
  public final TextInputEditText etInviteeLastName;

  @NonNull
  public final TextInputEditText etMobilePhone;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final ConstraintLayout layoutPatientDetails;

  @NonNull
  public final ScrollView svInvite;

  /**
   * The TextInputLayout fields are looked up by their own ids, separately from the edit texts, so
   * the layout must give both the wrapper and the inner field an id.
   */
  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilInviteeFirstName;

  @NonNull
  public final TextInputLayout tilInviteeLastName;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextInputLayout tilNotes;

  @NonNull
  public final TextInputLayout tilRelationship;

  /**
   * Holds a nested binding built from the toolbar view by ToolbarBinding.bind, rather than the
   * toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDemographics;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMrn;

  @NonNull
  public final TextView tvName;

  /**
   * Unlike the other tv fields, this one is an AutoCompleteTextView, and bind casts to that class.
   * The layout must therefore declare the relationship entry with that type or a subclass.
   */
  @NonNull
  public final AutoCompleteTextView tvRelationship;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVisitType;

  /**
   * Private, so bind is the only caller. There are seven TextView and six TextInputLayout
   * parameters, so a swapped argument in bind would still compile but wire the wrong view to a
   * field.
   */
  private ViewSvvInviteBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSend,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etInviteeFirstName,
      @NonNull TextInputEditText etInviteeLastName, @NonNull TextInputEditText etMobilePhone,
      @NonNull TextInputEditText etNotes, @NonNull ConstraintLayout layoutPatientDetails,
      @NonNull ScrollView svInvite, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilInviteeFirstName, @NonNull TextInputLayout tilInviteeLastName,
      @NonNull TextInputLayout tilMobile, @NonNull TextInputLayout tilNotes,
      @NonNull TextInputLayout tilRelationship, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvDate, @NonNull TextView tvDemographics, @NonNull TextView tvDescription,
      @NonNull TextView tvMrn, @NonNull TextView tvName, @NonNull AutoCompleteTextView tvRelationship,
      @NonNull TextView tvTime, @NonNull TextView tvVisitType) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etEmail = etEmail;
    this.etInviteeFirstName = etInviteeFirstName;
    this.etInviteeLastName = etInviteeLastName;
    this.etMobilePhone = etMobilePhone;
    this.etNotes = etNotes;
    this.layoutPatientDetails = layoutPatientDetails;
    this.svInvite = svInvite;
    this.tilEmail = tilEmail;
    this.tilInviteeFirstName = tilInviteeFirstName;
    this.tilInviteeLastName = tilInviteeLastName;
    this.tilMobile = tilMobile;
    this.tilNotes = tilNotes;
    this.tilRelationship = tilRelationship;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvDemographics = tvDemographics;
    this.tvDescription = tvDescription;
    this.tvMrn = tvMrn;
    this.tvName = tvName;
    this.tvRelationship = tvRelationship;
    this.tvTime = tvTime;
    this.tvVisitType = tvVisitType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSvvInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and the root stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSvvInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the RelativeLayout root that bind casts. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_svv_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSvvInviteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_send;
      Button btnSend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_email;
      // Each cast assumes the declared class. A view with this id but another type throws
      // ClassCastException instead of the missing-view message.
      TextInputEditText etEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_invitee_first_name;
      TextInputEditText etInviteeFirstName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInviteeFirstName == null) {
        break missingId;
      }

      id = R.id.et_invitee_last_name;
      TextInputEditText etInviteeLastName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInviteeLastName == null) {
        break missingId;
      }

      id = R.id.et_mobile_phone;
      TextInputEditText etMobilePhone = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etMobilePhone == null) {
        break missingId;
      }

      id = R.id.et_notes;
      TextInputEditText etNotes = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.layout_patient_details;
      ConstraintLayout layoutPatientDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPatientDetails == null) {
        break missingId;
      }

      id = R.id.sv_invite;
      ScrollView svInvite = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svInvite == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_invitee_first_name;
      TextInputLayout tilInviteeFirstName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilInviteeFirstName == null) {
        break missingId;
      }

      id = R.id.til_invitee_last_name;
      TextInputLayout tilInviteeLastName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilInviteeLastName == null) {
        break missingId;
      }

      id = R.id.til_mobile;
      TextInputLayout tilMobile = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.til_notes;
      TextInputLayout tilNotes = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilNotes == null) {
        break missingId;
      }

      id = R.id.til_relationship;
      TextInputLayout tilRelationship = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilRelationship == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because only ToolbarBinding.bind interprets it. The
      // null check comes first, so an absent toolbar is reported by this method's own message.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining tv_ lookups, so any exception ToolbarBinding.bind raises leaves
      // this method before those views are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_demographics;
      TextView tvDemographics = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDemographics == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_mrn;
      TextView tvMrn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMrn == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      AutoCompleteTextView tvRelationship = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelationship == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_visit_type;
      TextView tvVisitType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVisitType == null) {
        break missingId;
      }

      // The RelativeLayout cast happens here, after all 23 lookups, so a wrong root class surfaces
      // as ClassCastException only when every child was present.
      return new ViewSvvInviteBinding((RelativeLayout) rootView, btnSend, etEmail,
          etInviteeFirstName, etInviteeLastName, etMobilePhone, etNotes, layoutPatientDetails,
          svInvite, tilEmail, tilInviteeFirstName, tilInviteeLastName, tilMobile, tilNotes,
          tilRelationship, binding_toolbar, tvDate, tvDemographics, tvDescription, tvMrn, tvName,
          tvRelationship, tvTime, tvVisitType);
    }
    // With several views absent, only the first in lookup order is named. If et_notes and tv_mrn
    // are both missing, the block exits at et_notes, leaving id at R.id.et_notes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
