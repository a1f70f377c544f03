/*
 * Binds the main menu layout, exposing nine required views as public final fields: three
 * containers and six text views. inflate creates the view tree and delegates to bind, and bind can
 * also be called on an existing tree. No view is optional, so a binding either holds all nine
 * non-null references or bind throws.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class ViewMainMenuBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; the cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llQueueControls;

  @NonNull
  public final LinearLayout llSignOut;

  @NonNull
  public final LinearLayout llSpinner;

  @NonNull
  public final TextView tvChildOrg;

  @NonNull
  public final TextView tvNotificationSettings;

  @NonNull
  public final TextView tvOnDemand;

  @NonNull
  public final TextView tvParentOrg;

  @NonNull
  public final TextView tvScheduledVisits;

  @NonNull
  public final TextView tvSigninSettings;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ViewMainMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llQueueControls, @NonNull LinearLayout llSignOut,
      @NonNull LinearLayout llSpinner, @NonNull TextView tvChildOrg,
      @NonNull TextView tvNotificationSettings, @NonNull TextView tvOnDemand,
      @NonNull TextView tvParentOrg, @NonNull TextView tvScheduledVisits,
      @NonNull TextView tvSigninSettings) {
    this.rootView = rootView;
    this.llQueueControls = llQueueControls;
    this.llSignOut = llSignOut;
    this.llSpinner = llSpinner;
    this.tvChildOrg = tvChildOrg;
    this.tvNotificationSettings = tvNotificationSettings;
    this.tvOnDemand = tvOnDemand;
    this.tvParentOrg = tvParentOrg;
    this.tvScheduledVisits = tvScheduledVisits;
    this.tvSigninSettings = tvSigninSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ViewMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which is what bind needs.
    // Attaching afterwards gives the same placement in parent.
    View root = inflater.inflate(R.layout.view_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first null stops the rest. For example, a missing
      // ll_sign_out means ll_spinner and the later ids are never searched.
      id = R.id.ll_queue_controls;
      LinearLayoutCompat llQueueControls = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llQueueControls == null) {
        break missingId;
      }

      id = R.id.ll_sign_out;
      LinearLayout llSignOut = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSignOut == null) {
        break missingId;
      }

      id = R.id.ll_spinner;
      LinearLayout llSpinner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSpinner == null) {
        break missingId;
      }

      id = R.id.tv_child_org;
      TextView tvChildOrg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChildOrg == null) {
        break missingId;
      }

      id = R.id.tv_notification_settings;
      TextView tvNotificationSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSettings == null) {
        break missingId;
      }

      id = R.id.tv_on_demand;
      TextView tvOnDemand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnDemand == null) {
        break missingId;
      }

      id = R.id.tv_parent_org;
      TextView tvParentOrg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParentOrg == null) {
        break missingId;
      }

      id = R.id.tv_scheduled_visits;
      TextView tvScheduledVisits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledVisits == null) {
        break missingId;
      }

      id = R.id.tv_signin_settings;
      TextView tvSigninSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSigninSettings == null) {
        break missingId;
      }

      // The nine views follow the root in constructor parameter order. Six of them are TextViews,
      // so reordering them would still compile but would bind the wrong views.
      return new ViewMainMenuBinding((ConstraintLayout) rootView, llQueueControls, llSignOut,
          llSpinner, tvChildOrg, tvNotificationSettings, tvOnDemand, tvParentOrg, tvScheduledVisits,
          tvSigninSettings);
    }
    // id still holds the value set just before the failed lookup, so the message names that
    // resource, such as com.lornevan.fmhprovider:id/tv_on_demand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
