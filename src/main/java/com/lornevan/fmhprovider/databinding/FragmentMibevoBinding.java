/*
 * Holds typed references to the views of the fragment_mibevo layout: a start-visit button, an
 * overlay container, two status text views, a LoadingView and a FrameLayout. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and builds the holder
 * only when all six are found; otherwise it throws, naming the first id that failed. Callers use
 * getRoot to get the inflated tree.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.activities.custom.LoadingView;

import androidx.viewbinding.ViewBinding;

/**
 * Typed references to the views of R.layout.fragment_mibevo. Every field is non-null once bind
 * returns.
 */
public final class FragmentMibevoBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts whatever view it is given to
   * ConstraintLayout, so a different root type throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Button btnStartVisit;

  public final ConstraintLayout overlay;

  public final TextView tvEveryoneAdmitted;

  public final TextView tvPatientStatus;

  public final LoadingView viewLoading;

  public final FrameLayout viewSelf;

  private FragmentMibevoBinding(ConstraintLayout rootView, Button btnStartVisit,
      ConstraintLayout overlay, TextView tvEveryoneAdmitted,
      TextView tvPatientStatus, LoadingView viewLoading,
      FrameLayout viewSelf) {
    this.rootView = rootView;
    this.btnStartVisit = btnStartVisit;
    this.overlay = overlay;
    this.tvEveryoneAdmitted = tvEveryoneAdmitted;
    this.tvPatientStatus = tvPatientStatus;
    this.viewLoading = viewLoading;
    this.viewSelf = viewSelf;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static FragmentMibevoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMibevoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while attachment is left to the explicit addView below; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mibevo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMibevoBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found; with btn_start_visit present but overlay absent, the message names overlay.
    int id;
    missingId: {
      id = R.id.btn_start_visit;
      Button btnStartVisit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnStartVisit == null) {
        break missingId;
      }

      id = R.id.overlay;
      ConstraintLayout overlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tv_everyone_admitted;
      TextView tvEveryoneAdmitted = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEveryoneAdmitted == null) {
        break missingId;
      }

      id = R.id.tv_patient_status;
      TextView tvPatientStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPatientStatus == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LoadingView viewLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_self;
      FrameLayout viewSelf = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewSelf == null) {
        break missingId;
      }

      return new FragmentMibevoBinding((ConstraintLayout) rootView, btnStartVisit, overlay,
          tvEveryoneAdmitted, tvPatientStatus, viewLoading, viewSelf);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
