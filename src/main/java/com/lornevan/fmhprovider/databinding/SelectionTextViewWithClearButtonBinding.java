/*
 * Binds the selection_text_view_with_clear_button layout, whose LinearLayout root contains a clear
 * button, a dropdown icon and a text view showing the current selection. inflate creates the tree
 * and passes it to bind, which finds the three children by id and either returns the holder or
 * throws naming the missing one.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class SelectionTextViewWithClearButtonBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout, so binding a tree with a
   * different root type throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageButton ibClear;

  public final ImageView ivDropdown;

  public final TextView tvCurrentSelection;

  private SelectionTextViewWithClearButtonBinding(LinearLayout rootView,
      ImageButton ibClear, ImageView ivDropdown,
      TextView tvCurrentSelection) {
    this.rootView = rootView;
    this.ibClear = ibClear;
    this.ivDropdown = ivDropdown;
    this.tvCurrentSelection = tvCurrentSelection;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SelectionTextViewWithClearButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectionTextViewWithClearButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is built without attaching and is added to parent only on request, so the same
    // method serves containers that attach views themselves.
    View root = inflater.inflate(R.layout.selection_text_view_with_clear_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectionTextViewWithClearButtonBinding bind(View rootView) {
    int id;
    // Checked in the order ib_clear, iv_dropdown, tv_currentSelection; the id variable keeps the
    // last id attempted, so a tree with only the text view missing reports tv_currentSelection.
    missingId: {
      id = R.id.ib_clear;
      ImageButton ibClear = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.iv_dropdown;
      ImageView ivDropdown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.tv_currentSelection;
      TextView tvCurrentSelection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSelection == null) {
        break missingId;
      }

      return new SelectionTextViewWithClearButtonBinding((LinearLayout) rootView, ibClear,
          ivDropdown, tvCurrentSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
