/*
 * Binds view_loading, whose views are inflated straight into a caller-supplied parent rather than
 * under a root of their own. inflate therefore requires a parent, adds the layout to it, and binds
 * the parent itself, so getRoot returns that parent. bind resolves the content frame, progress bar
 * and three text views in order, throwing with the first missing id's name.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class ViewLoadingBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed to inflate, not a view
   * defined by this layout.
   */
  private final View rootView;

  public final FrameLayout loadingViewContent;

  public final ProgressBar progressBar;

  public final TextView tvCancel;

  public final TextView tvName;

  public final TextView tvStatus;

  private ViewLoadingBinding(View rootView, FrameLayout loadingViewContent,
      ProgressBar progressBar, TextView tvCancel, TextView tvName,
      TextView tvStatus) {
    this.rootView = rootView;
    this.loadingViewContent = loadingViewContent;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is mandatory, since the inflated views are added to it and it becomes the bound
    // root.
    if (parent == null) {
        throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches to parent whenever parent is non-null, so there is no
    // separate addView step here.
    inflater.inflate(R.layout.view_loading, parent);

    return bind(parent);
  }

  public static ViewLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups search every descendant of the parent, so a view elsewhere under it with the same
      // id may be returned instead of this layout's own.
      id = R.id.loading_view_content;
      FrameLayout loadingViewContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingViewContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ViewLoadingBinding(rootView, loadingViewContent, progressBar, tvCancel, tvName,
          tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
