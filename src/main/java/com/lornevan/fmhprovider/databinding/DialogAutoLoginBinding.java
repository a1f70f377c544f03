/*
 * Gives typed access to the two EditText fields of the dialog_auto_login layout. inflate builds
 * the view tree and passes its root to bind, which returns an instance only when both fields are
 * found and otherwise throws, naming the first missing one.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class DialogAutoLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final EditText tvPassword;

  private DialogAutoLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText tvName,
      @NonNull EditText tvPassword) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is inflated unattached and then
    // added to it with addView.
    View root = inflater.inflate(R.layout.dialog_auto_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view; tv_name is checked
    // before tv_password, so when both are absent the message names tv_name.
    missingId: {
      id = R.id.tv_name;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_password;
      EditText tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      return new DialogAutoLoginBinding((ConstraintLayout) rootView, tvName, tvPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
