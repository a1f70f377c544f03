/*
 * Binds the view_single_attachment layout, a FrameLayout holding a discard image, an attachment
 * image, a progress bar and a filename text, to typed fields; both inflate methods delegate to
 * bind, which returns a binding only when all four children are found.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSingleAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnDiscard;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFilename;

  private ViewSingleAttachmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnDiscard, @NonNull ImageView ivAttachment,
      @NonNull ProgressBar progressBar, @NonNull TextView tvFilename) {
    this.rootView = rootView;
    this.btnDiscard = btnDiscard;
    this.ivAttachment = ivAttachment;
    this.progressBar = progressBar;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own FrameLayout for bind, while parent
    // supplies the layout params. addView then attaches it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_single_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleAttachmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_discard;
      ImageView btnDiscard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDiscard == null) {
        break missingId;
      }

      id = R.id.iv_attachment;
      ImageView ivAttachment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      // The view under progress_bar is cast to a plain ProgressBar. A different class under that
      // id fails here with ClassCastException rather than with the missing-view message.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      return new ViewSingleAttachmentBinding((FrameLayout) rootView, btnDiscard, ivAttachment,
          progressBar, tvFilename);
    }
    // Reached only by a break. id is the last id tried, so with btn_discard present but
    // iv_attachment absent, the message names iv_attachment and the later two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
