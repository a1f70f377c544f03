/*
 * Binds the notification settings layout, giving typed access to ten required views. Among them
 * are a save button, a phone number input with its enclosing input layout, an on-demand visits
 * switch, a progress bar and a scroll view. A binding comes either from inflating the layout and
 * binding its root, or from binding an existing tree. In both cases bind checks every view and
 * throws on the first one it cannot find, so a returned binding has no null fields.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.custom.BlockingProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ViewNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addMobileNumber;

  @NonNull
  public final TextView addNumberReasoning;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputEditText inputPhoneNumber;

  @NonNull
  public final TextInputLayout inputPhoneNumberLayout;

  @NonNull
  public final TextView onDemandDescription;

  @NonNull
  public final SwitchCompat onDemandVisitsSwitch;

  @NonNull
  public final TextView onDemandVisitsTitle;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final NestedScrollView svSettings;

  /**
   * Stores the views as bind hands them over and performs no checks of its own.
   */
  private ViewNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addMobileNumber, @NonNull TextView addNumberReasoning,
      @NonNull Button btnSave, @NonNull TextInputEditText inputPhoneNumber,
      @NonNull TextInputLayout inputPhoneNumberLayout, @NonNull TextView onDemandDescription,
      @NonNull SwitchCompat onDemandVisitsSwitch, @NonNull TextView onDemandVisitsTitle,
      @NonNull BlockingProgressBar progressBar, @NonNull NestedScrollView svSettings) {
    this.rootView = rootView;
    this.addMobileNumber = addMobileNumber;
    this.addNumberReasoning = addNumberReasoning;
    this.btnSave = btnSave;
    this.inputPhoneNumber = inputPhoneNumber;
    this.inputPhoneNumberLayout = inputPhoneNumberLayout;
    this.onDemandDescription = onDemandDescription;
    this.onDemandVisitsSwitch = onDemandVisitsSwitch;
    this.onDemandVisitsTitle = onDemandVisitsTitle;
    this.progressBar = progressBar;
    this.svSettings = svSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ViewNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root rather than parent; the
    // addView below attaches it when requested.
    View root = inflater.inflate(R.layout.view_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the exception,
    // with id still set to the id that failed.
    missingId: {
      id = R.id.add_mobile_number;
      TextView addMobileNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addMobileNumber == null) {
        break missingId;
      }

      id = R.id.add_number_reasoning;
      TextView addNumberReasoning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addNumberReasoning == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The edit field and its TextInputLayout are checked as two separate required views, each
      // searched from the root, so both ids must be present.
      id = R.id.input_phone_number;
      TextInputEditText inputPhoneNumber = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.input_phone_number_layout;
      TextInputLayout inputPhoneNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.on_demand_description;
      TextView onDemandDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onDemandDescription == null) {
        break missingId;
      }

      id = R.id.on_demand_visits_switch;
      SwitchCompat onDemandVisitsSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (onDemandVisitsSwitch == null) {
        break missingId;
      }

      id = R.id.on_demand_visits_title;
      TextView onDemandVisitsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onDemandVisitsTitle == null) {
        break missingId;
      }

      // The cast succeeds only if the view with this id is a BlockingProgressBar from the custom
      // package. Any other type throws ClassCastException rather than the missing-id error.
      id = R.id.progress_bar;
      BlockingProgressBar progressBar = (BlockingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sv_settings;
      NestedScrollView svSettings = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svSettings == null) {
        break missingId;
      }

      // The ten views follow the root in constructor order. Several are TextViews, so argument
      // order is all that ties each view to its field.
      return new ViewNotificationSettingsBinding((ConstraintLayout) rootView, addMobileNumber,
          addNumberReasoning, btnSave, inputPhoneNumber, inputPhoneNumberLayout, onDemandDescription,
          onDemandVisitsSwitch, onDemandVisitsTitle, progressBar, svSettings);
    }
    // Example: with btn_save absent, id equals R.id.btn_save here and the message ends in
    // com.lornevan.fmhprovider:id/btn_save. input_phone_number and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
