/*
 * Gives typed access to the seven child views of the dialog_pin layout: five TextViews, a
 * TextInputEditText inside a TextInputLayout, and a BlockingProgressBar. inflate creates the tree
 * from the layout and passes its root to bind. bind looks each view up by id in a fixed order and
 * builds the instance only when all seven are present; otherwise it throws a NullPointerException
 * naming the first one missing. The root must be a ConstraintLayout.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.custom.BlockingProgressBar;

import androidx.viewbinding.ViewBinding;

public final class DialogPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextInputEditText etPinHeader;

  /**
   * Typed as BlockingProgressBar, so the view with id progress_bar must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPinHeader;

  @NonNull
  public final TextView tvPinHeader;

  @NonNull
  public final TextView tvPinInstructions;

  private DialogPinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull TextInputEditText etPinHeader,
      @NonNull BlockingProgressBar progressBar, @NonNull TextInputLayout tilPinHeader,
      @NonNull TextView tvPinHeader, @NonNull TextView tvPinInstructions) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etPinHeader = etPinHeader;
    this.progressBar = progressBar;
    this.tilPinHeader = tilPinHeader;
    this.tvPinHeader = tvPinHeader;
    this.tvPinInstructions = tvPinInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; with attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null. Because id is assigned before
    // each one, a break leaves it naming that view; e.g. if et_pin_header and tv_pin_header are
    // both missing, only et_pin_header is reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_pin_header;
      TextInputEditText etPinHeader = ViewBindings.findChildViewById(rootView, id);
      if (etPinHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.til_pin_header;
      TextInputLayout tilPinHeader = ViewBindings.findChildViewById(rootView, id);
      if (tilPinHeader == null) {
        break missingId;
      }

      id = R.id.tv_pin_header;
      TextView tvPinHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPinHeader == null) {
        break missingId;
      }

      id = R.id.tv_pin_instructions;
      TextView tvPinInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvPinInstructions == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException
      // here.
      return new DialogPinBinding((ConstraintLayout) rootView, btnCancel, btnOk, etPinHeader,
          progressBar, tilPinHeader, tvPinHeader, tvPinInstructions);
    }
    // Only reached through a break, with id still set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
