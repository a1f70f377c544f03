/*
 * Binds text_with_check_mark, a ConstraintLayout row with an ImageView named selector and a
 * TextView tv_item. inflate builds the tree and optionally attaches it to parent. bind finds both
 * children by id, builds the holder only when both exist, and otherwise throws with the missing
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

public final class TextWithCheckMarkBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView selector;

  public final TextView tvItem;

  private TextWithCheckMarkBinding(ConstraintLayout rootView, ImageView selector,
      TextView tvItem) {
    this.rootView = rootView;
    this.selector = selector;
    this.tvItem = tvItem;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextWithCheckMarkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextWithCheckMarkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_with_check_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextWithCheckMarkBinding bind(View rootView) {
    int id;
    missingId: {
      // selector is looked up first, so when both children are missing the message names selector,
      // not tv_item.
      id = R.id.selector;
      ImageView selector = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when the children exist.
      return new TextWithCheckMarkBinding((ConstraintLayout) rootView, selector, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
