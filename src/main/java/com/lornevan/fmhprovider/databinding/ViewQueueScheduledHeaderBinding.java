/*
 * Binds the scheduled-queue header layout. inflate builds the tree from
 * R.layout.view_queue_scheduled_header, and bind looks up four required children (a separator and
 * three TextViews) before calling the private constructor. It holds no nested binding.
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

public final class ViewQueueScheduledHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View since bind does no cast on it, so any widget type with that id is
   * accepted.
   */
  public final View headerSeparator;

  public final TextView tvDate;

  public final TextView tvProvider;

  public final TextView tvTimezone;

  private ViewQueueScheduledHeaderBinding(ConstraintLayout rootView, View headerSeparator,
      TextView tvDate, TextView tvProvider, TextView tvTimezone) {
    this.rootView = rootView;
    this.headerSeparator = headerSeparator;
    this.tvDate = tvDate;
    this.tvProvider = tvProvider;
    this.tvTimezone = tvTimezone;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewQueueScheduledHeaderBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  public static ViewQueueScheduledHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; addView below attaches only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_queue_scheduled_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewQueueScheduledHeaderBinding bind(View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // Lookups run in field order, so with tv_date and tv_timezone both absent the exception names
    // tv_date.
    missingId: {
      id = R.id.header_separator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_provider;
      TextView tvProvider = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException here,
      // after all four lookups passed.
      return new ViewQueueScheduledHeaderBinding((ConstraintLayout) rootView, headerSeparator,
          tvDate, tvProvider, tvTimezone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
