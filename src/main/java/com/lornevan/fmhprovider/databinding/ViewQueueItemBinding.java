/*
 * Inflates or wraps the view_queue_item layout and resolves its child views into typed public
 * fields, so callers can use them without their own findViewById calls and casts. Both inflate
 * overloads produce a root view and hand it to bind. Bind looks up each required ID in a fixed
 * order and builds the immutable holder through the private constructor. If any ID is missing,
 * bind instead throws a NullPointerException that names that ID. Nothing here is static or shared:
 * each call returns a new holder for one view tree.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class ViewQueueItemBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind passes the same root object for this field and for the
   * public container field, so both refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat appointmentInfoRightLl;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivFmhIcon;

  @NonNull
  public final Button joinVisitButton;

  @NonNull
  public final LinearLayoutCompat patientInfoLeftLl;

  @NonNull
  public final FlexboxLayout tagsFl;

  @NonNull
  public final TextView tvEndedTime;

  @NonNull
  public final TextView tvLhsDobGender;

  @NonNull
  public final TextView tvLhsInfoFour;

  @NonNull
  public final TextView tvLhsInfoOne;

  @NonNull
  public final TextView tvLhsInfoThree;

  @NonNull
  public final TextView tvLhsInfoTwo;

  @NonNull
  public final TextView tvLhsPatientName;

  @NonNull
  public final TextView tvLhsSvvTimeStatus;

  @NonNull
  public final TextView tvRhsAssignee;

  @NonNull
  public final TextView tvRhsOdvStatus;

  @NonNull
  public final TextView tvRhsWaitTime;

  /**
   * Declared as an ImageView, so bind casts the view found under visit_controls_image_button to
   * ImageView, and a Button or other non-ImageView there would fail that cast.
   */
  @NonNull
  public final ImageView visitControlsImageButton;

  /**
   * Private, so bind is the only way an instance is created; because bind null-checks every
   * looked-up view first, no field of a built instance is ever null.
   */
  private ViewQueueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat appointmentInfoRightLl, @NonNull ConstraintLayout container,
      @NonNull ImageView ivFmhIcon, @NonNull Button joinVisitButton,
      @NonNull LinearLayoutCompat patientInfoLeftLl, @NonNull FlexboxLayout tagsFl,
      @NonNull TextView tvEndedTime, @NonNull TextView tvLhsDobGender,
      @NonNull TextView tvLhsInfoFour, @NonNull TextView tvLhsInfoOne,
      @NonNull TextView tvLhsInfoThree, @NonNull TextView tvLhsInfoTwo,
      @NonNull TextView tvLhsPatientName, @NonNull TextView tvLhsSvvTimeStatus,
      @NonNull TextView tvRhsAssignee, @NonNull TextView tvRhsOdvStatus,
      @NonNull TextView tvRhsWaitTime, @NonNull ImageView visitControlsImageButton) {
    this.rootView = rootView;
    this.appointmentInfoRightLl = appointmentInfoRightLl;
    this.container = container;
    this.ivFmhIcon = ivFmhIcon;
    this.joinVisitButton = joinVisitButton;
    this.patientInfoLeftLl = patientInfoLeftLl;
    this.tagsFl = tagsFl;
    this.tvEndedTime = tvEndedTime;
    this.tvLhsDobGender = tvLhsDobGender;
    this.tvLhsInfoFour = tvLhsInfoFour;
    this.tvLhsInfoOne = tvLhsInfoOne;
    this.tvLhsInfoThree = tvLhsInfoThree;
    this.tvLhsInfoTwo = tvLhsInfoTwo;
    this.tvLhsPatientName = tvLhsPatientName;
    this.tvLhsSvvTimeStatus = tvLhsSvvTimeStatus;
    this.tvRhsAssignee = tvRhsAssignee;
    this.tvRhsOdvStatus = tvRhsOdvStatus;
    this.tvRhsWaitTime = tvRhsWaitTime;
    this.visitControlsImageButton = visitControlsImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root has no parent and nothing to generate LayoutParams
   * from; use the three-argument form when the view will sit inside a known container.
   */
  @NonNull
  public static ViewQueueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQueueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build LayoutParams for it; attaching is always
    // left to the lines below, so the returned root is the inflated layout itself either way.
    View root = inflater.inflate(R.layout.view_queue_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it directly
    // and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view; rootView must be a ConstraintLayout, or the casts below
   * throw ClassCastException once the first lookup has passed.
   */
  @NonNull
  public static ViewQueueItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labelled block, skipping the return at its end and
    // falling through to the throw below, so no check needs its own else branch.
    missingId: {
      id = R.id.appointment_info_right_ll;
      LinearLayoutCompat appointmentInfoRightLl =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (appointmentInfoRightLl == null) {
        break missingId;
      }

      // Not a lookup: the container field is the root itself, cast to ConstraintLayout, so it adds
      // no ID to check and can never be reported as missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_fmh_icon;
      // A view found under an ID but of a different class raises ClassCastException at this cast
      // rather than the missing-view exception, since only a null result triggers the break.
      ImageView ivFmhIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFmhIcon == null) {
        break missingId;
      }

      id = R.id.join_visit_button;
      Button joinVisitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (joinVisitButton == null) {
        break missingId;
      }

      id = R.id.patient_info_left_ll;
      LinearLayoutCompat patientInfoLeftLl =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (patientInfoLeftLl == null) {
        break missingId;
      }

      id = R.id.tags_fl;
      FlexboxLayout tagsFl = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsFl == null) {
        break missingId;
      }

      id = R.id.tv_ended_time;
      TextView tvEndedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndedTime == null) {
        break missingId;
      }

      id = R.id.tv_lhs_dob_gender;
      TextView tvLhsDobGender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLhsDobGender == null) {
        break missingId;
      }

      id = R.id.tv_lhs_info_four;
      TextView tvLhsInfoFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLhsInfoFour == null) {
        break missingId;
      }

      id = R.id.tv_lhs_info_one;
      TextView tvLhsInfoOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLhsInfoOne == null) {
        break missingId;
      }

      id = R.id.tv_lhs_info_three;
      TextView tvLhsInfoThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLhsInfoThree == null) {
        break missingId;
      }

      id = R.id.tv_lhs_info_two;
      TextView tvLhsInfoTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLhsInfoTwo == null) {
        break missingId;
      }

      id = R.id.tv_lhs_patient_name;
      TextView tvLhsPatientName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLhsPatientName == null) {
        break missingId;
      }

      id = R.id.tv_lhs_svv_time_status;
      TextView tvLhsSvvTimeStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLhsSvvTimeStatus == null) {
        break missingId;
      }

      id = R.id.tv_rhs_assignee;
      TextView tvRhsAssignee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRhsAssignee == null) {
        break missingId;
      }

      id = R.id.tv_rhs_odv_status;
      TextView tvRhsOdvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRhsOdvStatus == null) {
        break missingId;
      }

      id = R.id.tv_rhs_wait_time;
      TextView tvRhsWaitTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRhsWaitTime == null) {
        break missingId;
      }

      // The order of these checks decides which ID is reported when several are absent: with both
      // tags_fl and tv_ended_time missing, the tags_fl check breaks first, so only tags_fl is
      // named.
      id = R.id.visit_controls_image_button;
      ImageView visitControlsImageButton =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (visitControlsImageButton == null) {
        break missingId;
      }

      // Arguments go in constructor parameter order; many neighbours share the TextView type, so
      // swapping two of them still compiles but leaves each field holding the other view.
      return new ViewQueueItemBinding((ConstraintLayout) rootView, appointmentInfoRightLl,
          container, ivFmhIcon, joinVisitButton, patientInfoLeftLl, tagsFl, tvEndedTime,
          tvLhsDobGender, tvLhsInfoFour, tvLhsInfoOne, tvLhsInfoThree, tvLhsInfoTwo,
          tvLhsPatientName, tvLhsSvvTimeStatus, tvRhsAssignee, tvRhsOdvStatus, tvRhsWaitTime,
          visitControlsImageButton);
    }
    // This line is reached only through a break, so id names the first required view that was not
    // found. getResourceName returns the package:type/entry form, for example
    // "com.lornevan.fmhprovider:id/tags_fl" when tags_fl is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
