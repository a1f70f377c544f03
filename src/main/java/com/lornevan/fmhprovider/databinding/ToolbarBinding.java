/*
 * Binds the toolbar layout, whose root is itself the Toolbar, so getRoot and the toolbar field
 * hold the same object. ViewLoginBinding also calls bind on the view it finds under the id
 * toolbar, to wrap it.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  private final Toolbar rootView;

  public final Toolbar toolbar;

  private ToolbarBinding(Toolbar rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static ToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding bind(View rootView) {
    // Needed because the cast below accepts null and would otherwise produce a holder with null
    // fields.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an androidx Toolbar, for instance a platform
    // android.widget.Toolbar.
    Toolbar toolbar = (Toolbar) rootView;

    return new ToolbarBinding((Toolbar) rootView, toolbar);
  }
}
