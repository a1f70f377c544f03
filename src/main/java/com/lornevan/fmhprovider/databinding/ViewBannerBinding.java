/*
 * Binds view_banner: a ConstraintLayout root that serves as the banner background, plus a message
 * text, a close image and a severity icon. bind takes the background straight from the root, then
 * finds the three children in order. It either returns the holder or throws with the first missing
 * id's resource name.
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

public final class ViewBannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as getRoot, so changing its background changes the whole banner's
   * background.
   */
  public final ConstraintLayout bannerBackground;

  public final TextView bannerMessage;

  public final ImageView btnBannerClose;

  public final ImageView ivSeverity;

  private ViewBannerBinding(ConstraintLayout rootView,
      ConstraintLayout bannerBackground, TextView bannerMessage,
      ImageView btnBannerClose, ImageView ivSeverity) {
    this.rootView = rootView;
    this.bannerBackground = bannerBackground;
    this.bannerMessage = bannerMessage;
    this.btnBannerClose = btnBannerClose;
    this.ivSeverity = ivSeverity;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBannerBinding bind(View rootView) {
    int id;
    missingId: {
      // No lookup is needed for the background; if the root is not a ConstraintLayout, the cast
      // fails with ClassCastException before any child check.
      ConstraintLayout bannerBackground = (ConstraintLayout) rootView;

      id = R.id.banner_message;
      TextView bannerMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerMessage == null) {
        break missingId;
      }

      // Checked only after banner_message was found; when both are missing, the message names
      // banner_message.
      id = R.id.btn_banner_close;
      ImageView btnBannerClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBannerClose == null) {
        break missingId;
      }

      id = R.id.iv_severity;
      ImageView ivSeverity = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeverity == null) {
        break missingId;
      }

      return new ViewBannerBinding((ConstraintLayout) rootView, bannerBackground, bannerMessage,
          btnBannerClose, ivSeverity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
