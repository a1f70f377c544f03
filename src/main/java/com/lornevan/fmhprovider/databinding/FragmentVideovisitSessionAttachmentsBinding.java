/*
 * Gives typed access to the fragment_videovisit_session_attachments layout: a PhotoView, a
 * BlockingProgressBar, a RecyclerView and a toolbar view, all under a LinearLayout root. inflate
 * builds the tree and passes the root to bind. bind requires each child, wraps the toolbar view in
 * a ToolbarBinding, and throws a NullPointerException naming the first child it cannot find.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.custom.BlockingProgressBar;

import androidx.viewbinding.ViewBinding;

public final class FragmentVideovisitSessionAttachmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView photoview;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final RecyclerView rvMibevoAttachments;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The same object as the root returned by getRoot; bind fills it from rootView rather than by an
   * id lookup.
   */
  @NonNull
  public final LinearLayout vvViewAttachments;

  private FragmentVideovisitSessionAttachmentsBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView photoview, @NonNull BlockingProgressBar progressBar,
      @NonNull RecyclerView rvMibevoAttachments, @NonNull ToolbarBinding toolbar,
      @NonNull LinearLayout vvViewAttachments) {
    this.rootView = rootView;
    this.photoview = photoview;
    this.progressBar = progressBar;
    this.rvMibevoAttachments = rvMibevoAttachments;
    this.toolbar = toolbar;
    this.vvViewAttachments = vvViewAttachments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideovisitSessionAttachmentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideovisitSessionAttachmentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the unattached root is added to it
    // afterwards.
    View root = inflater.inflate(R.layout.fragment_videovisit_session_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideovisitSessionAttachmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photoview;
      PhotoView photoview = ViewBindings.findChildViewById(rootView, id);
      if (photoview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_mibevo_attachments;
      RecyclerView rvMibevoAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvMibevoAttachments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the toolbar is exposed through ToolbarBinding.bind rather
      // than as a view field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // No lookup or null check: the root itself is this view, so it can never be missing. A root
      // that is not a LinearLayout fails with ClassCastException at this cast.
      LinearLayout vvViewAttachments = (LinearLayout) rootView;

      // The cast above has already succeeded, so this second cast of the same root cannot fail.
      return new FragmentVideovisitSessionAttachmentsBinding((LinearLayout) rootView, photoview,
          progressBar, rvMibevoAttachments, toolbarBinding, vvViewAttachments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
