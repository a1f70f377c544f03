/*
 * Binds the single_textview_wbottomline layout: a ConstraintLayout root with one TextView child,
 * tv_item. inflate builds the tree, and bind resolves the child, throwing with its resource name
 * when it is absent.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class SingleTextviewWbottomlineBinding implements ViewBinding {
  /**
   * Container returned by getRoot; it is a different view from tvItem, which is looked up among
   * its descendants.
   */
  private final ConstraintLayout rootView;

  public final TextView tvItem;

  private SingleTextviewWbottomlineBinding(ConstraintLayout rootView,
      TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SingleTextviewWbottomlineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SingleTextviewWbottomlineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_textview_wbottomline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleTextviewWbottomlineBinding bind(View rootView) {
    int id;
    // With a single lookup, the block only covers the missing tv_item case; a root lacking it
    // throws NullPointerException whose message carries the tv_item resource name.
    missingId: {
      id = R.id.tv_item;
      TextView tvItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new SingleTextviewWbottomlineBinding((ConstraintLayout) rootView, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
