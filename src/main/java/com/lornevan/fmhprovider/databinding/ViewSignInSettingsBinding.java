/*
 * Wraps the view_sign_in_settings layout so callers reach its three passcode buttons, the progress
 * bar and two text views as typed fields instead of repeated lookups. Callers either inflate the
 * layout through one of the inflate methods or hand an existing root to bind, and both paths end
 * in bind. bind resolves every child and only then calls the private constructor, so a binding
 * either holds all six children or is never created.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.custom.BlockingProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ViewSignInSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangePasscode;

  @NonNull
  public final Button btnCreatePasscode;

  @NonNull
  public final Button btnRemovePasscode;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMobilePasscode;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every field was
   * found non-null before it is stored.
   */
  private ViewSignInSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangePasscode, @NonNull Button btnCreatePasscode,
      @NonNull Button btnRemovePasscode, @NonNull BlockingProgressBar progressBar,
      @NonNull TextView tvDescription, @NonNull TextView tvMobilePasscode) {
    this.rootView = rootView;
    this.btnChangePasscode = btnChangePasscode;
    this.btnCreatePasscode = btnCreatePasscode;
    this.btnRemovePasscode = btnRemovePasscode;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.tvMobilePasscode = tvMobilePasscode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignInSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignInSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // parent, which is what bind needs. parent still supplies the layout params, and parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_sign_in_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignInSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_change_passcode;
      Button btnChangePasscode = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnChangePasscode == null) {
        break missingId;
      }

      id = R.id.btn_create_passcode;
      Button btnCreatePasscode = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePasscode == null) {
        break missingId;
      }

      id = R.id.btn_remove_passcode;
      Button btnRemovePasscode = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRemovePasscode == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      BlockingProgressBar progressBar = (BlockingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_mobile_passcode;
      TextView tvMobilePasscode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMobilePasscode == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a missing child is reported
      // before a root of the wrong type would raise ClassCastException.
      return new ViewSignInSettingsBinding((ConstraintLayout) rootView, btnChangePasscode,
          btnCreatePasscode, btnRemovePasscode, progressBar, tvDescription, tvMobilePasscode);
    }
    // id still holds the lookup that failed. For example, a missing tv_description leaves id at
    // R.id.tv_description, and getResourceName turns it into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
