/*
 * Binds the search layout. inflate builds the tree from R.layout.view_search, and bind looks up a
 * search field, a BlockingProgressBar, a RecyclerView and the toolbar, wraps the toolbar in a
 * ToolbarBinding and passes them to the private constructor. The public final fields and getRoot
 * are then the way in to those views.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.custom.BlockingProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ViewSearchBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another root type throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final EditText etSearch;

  public final BlockingProgressBar progressBar;

  public final RecyclerView rvItems;

  public final ToolbarBinding toolbar;

  private ViewSearchBinding(LinearLayout rootView, EditText etSearch,
      BlockingProgressBar progressBar, RecyclerView rvItems, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.progressBar = progressBar;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewSearchBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  public static ViewSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attached by the inflater; addView below does it when asked, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSearchBinding bind(View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // The four lookups run in field order and the first null one decides the reported id, e.g. a
    // missing et_search is reported even if toolbar is missing too.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      BlockingProgressBar progressBar = (BlockingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar is the last lookup, so ToolbarBinding.bind runs only once the other three views
      // are found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ViewSearchBinding((LinearLayout) rootView, etSearch, progressBar, rvItems,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
