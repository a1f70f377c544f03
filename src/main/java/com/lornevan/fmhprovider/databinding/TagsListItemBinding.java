/*
 * Binds tags_list_item, a ConstraintLayout row holding a remove icon and a tag label. bind uses
 * the root itself as the container field. It then looks up iv_Remove and tv_tag in that order and
 * throws with the first missing one's name.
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

public final class TagsListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot's result, since bind assigns it from the root instead of from a child
   * lookup.
   */
  public final ConstraintLayout container;

  public final ImageView ivRemove;

  public final TextView tvTag;

  private TagsListItemBinding(ConstraintLayout rootView,
      ConstraintLayout container, ImageView ivRemove, TextView tvTag) {
    this.rootView = rootView;
    this.container = container;
    this.ivRemove = ivRemove;
    this.tvTag = tvTag;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TagsListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TagsListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tags_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TagsListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The id is spelled iv_Remove with that exact case and must match the layout, or the lookup
      // returns null and the throw follows.
      id = R.id.iv_Remove;
      ImageView ivRemove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new TagsListItemBinding((ConstraintLayout) rootView, container, ivRemove, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
