/*
 * Binds the login transition layout, whose root ConstraintLayout is exposed both by getRoot() and
 * as the layout field, together with a loading view and a nested toolbar binding. bind requires
 * both child views and throws naming the first one that is absent.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.activities.custom.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class ViewLoginTransitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself, so this is the same instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ViewLoginTransitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LoadingView loadingView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.layout = layout;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_login_transition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginTransitionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with a missing-id error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Failures inside the nested bind propagate unchanged, without this method's missing-id
      // message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ViewLoginTransitionBinding((ConstraintLayout) rootView, layout, loadingView,
          binding_toolbar);
    }
    // Reached only after a break, when id holds loadingView or toolbar, whichever was checked
    // first and found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
