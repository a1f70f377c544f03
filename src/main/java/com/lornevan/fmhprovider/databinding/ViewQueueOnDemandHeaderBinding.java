/*
 * Binds the view_queue_on_demand_header layout, exposing its radio buttons, radio group, button,
 * text view, separator, custom spinner and an optional barrier as typed fields. Both inflate
 * overloads create the root and pass it to bind, which checks each required ID in order and builds
 * the holder through the private constructor. The barrier alone is looked up without a null check,
 * so it is the one field that may be null. A missing required ID ends bind with a
 * NullPointerException naming it.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.custom.SpinnerWithPlaceholder;

import androidx.viewbinding.ViewBinding;

public final class ViewQueueOnDemandHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton activeRadio;

  /**
   * The only field that may be null on a built holder; callers must check it before use because
   * bind stores whatever the lookup returned.
   */
  @Nullable
  public final Barrier barrier;

  @NonNull
  public final View headerSeparator;

  @NonNull
  public final RadioButton inactiveRadio;

  @NonNull
  public final Button invitePatientButton;

  @NonNull
  public final TextView queueDetails;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SpinnerWithPlaceholder spinnerViewOptions;

  /**
   * Private, so bind is the only source of instances; every argument except barrier has already
   * passed a null check there.
   */
  private ViewQueueOnDemandHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton activeRadio, @Nullable Barrier barrier, @NonNull View headerSeparator,
      @NonNull RadioButton inactiveRadio, @NonNull Button invitePatientButton,
      @NonNull TextView queueDetails, @NonNull RadioGroup radioGroup,
      @NonNull SpinnerWithPlaceholder spinnerViewOptions) {
    this.rootView = rootView;
    this.activeRadio = activeRadio;
    this.barrier = barrier;
    this.headerSeparator = headerSeparator;
    this.inactiveRadio = inactiveRadio;
    this.invitePatientButton = invitePatientButton;
    this.queueDetails = queueDetails;
    this.radioGroup = radioGroup;
    this.spinnerViewOptions = spinnerViewOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQueueOnDemandHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQueueOnDemandHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attachment is
    // done separately below.
    View root = inflater.inflate(R.layout.view_queue_on_demand_header, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQueueOnDemandHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.active_radio;
      RadioButton activeRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (activeRadio == null) {
        break missingId;
      }

      // The barrier is optional and may be absent from the layout.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier);

      // The barrier lookup above does not assign id, so a missing barrier never changes the error
      // message; from here on id names header_separator until the next lookup reassigns it.
      id = R.id.header_separator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.inactive_radio;
      RadioButton inactiveRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (inactiveRadio == null) {
        break missingId;
      }

      id = R.id.invite_patient_button;
      Button invitePatientButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (invitePatientButton == null) {
        break missingId;
      }

      id = R.id.queue_details;
      TextView queueDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (queueDetails == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.spinner_view_options;
      SpinnerWithPlaceholder spinnerViewOptions =
          (SpinnerWithPlaceholder) ViewBindings.findChildViewById(rootView, id);
      if (spinnerViewOptions == null) {
        break missingId;
      }

      // barrier is passed as found, possibly null, while every other argument has passed its null
      // check.
      return new ViewQueueOnDemandHeaderBinding((ConstraintLayout) rootView, activeRadio, barrier,
          headerSeparator, inactiveRadio, invitePatientButton, queueDetails, radioGroup,
          spinnerViewOptions);
    }
    // This line is reached only through a break, so id names the first required view that was not
    // found, for example "com.lornevan.fmhprovider:id/radio_group".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
