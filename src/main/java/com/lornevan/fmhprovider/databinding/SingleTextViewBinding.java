/*
 * Binds the single_text_view layout, whose root is itself the only bound view, so getRoot and
 * tvItem return the same TextView object.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class SingleTextViewBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView tvItem;

  private SingleTextViewBinding(TextView rootView, TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static SingleTextViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SingleTextViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleTextViewBinding bind(View rootView) {
    // Without this check a null root would pass the cast without error and yield a holder whose
    // fields are null.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a TextView, for example if the
    // layout's top element were a container.
    TextView tvItem = (TextView) rootView;

    return new SingleTextViewBinding((TextView) rootView, tvItem);
  }
}
