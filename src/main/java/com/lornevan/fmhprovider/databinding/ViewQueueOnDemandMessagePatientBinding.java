/*
 * Turns the message-patient layout, whose root is a ConstraintLayout, into typed widget
 * references. inflate builds the tree from R.layout.view_queue_on_demand_message_patient, and bind
 * looks up seven required children by id. bind wraps the toolbar child in a ToolbarBinding and
 * passes everything to the private constructor, after which callers use the public final fields
 * and getRoot.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class ViewQueueOnDemandMessagePatientBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout whose root is another type makes bind
   * throw ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Button btnSend;

  public final TextInputEditText etPatientMessage;

  public final NestedScrollView layoutContent;

  public final TextInputLayout tilPatientMessageHolder;

  public final ToolbarBinding toolbar;

  public final TextView tvCharactersRemaining;

  public final TextView tvSendTo;

  private ViewQueueOnDemandMessagePatientBinding(ConstraintLayout rootView, Button btnSend,
      TextInputEditText etPatientMessage, NestedScrollView layoutContent,
      TextInputLayout tilPatientMessageHolder, ToolbarBinding toolbar,
      TextView tvCharactersRemaining, TextView tvSendTo) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etPatientMessage = etPatientMessage;
    this.layoutContent = layoutContent;
    this.tilPatientMessageHolder = tilPatientMessageHolder;
    this.toolbar = toolbar;
    this.tvCharactersRemaining = tvCharactersRemaining;
    this.tvSendTo = tvSendTo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewQueueOnDemandMessagePatientBinding inflate(LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into layout params
    // at inflation.
    return inflate(inflater, null, false);
  }

  public static ViewQueueOnDemandMessagePatientBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only supplies layout params. Attaching
    // happens below when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_queue_on_demand_message_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewQueueOnDemandMessagePatientBinding bind(View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // id is declared before the block so the code after it can still name whichever lookup failed.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_patient_message;
      TextInputEditText etPatientMessage = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPatientMessage == null) {
        break missingId;
      }

      id = R.id.layout_content;
      NestedScrollView layoutContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.til_patient_message_holder;
      TextInputLayout tilPatientMessageHolder = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilPatientMessageHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs here, before tv_characters_remaining and tv_send_to are checked,
      // so it has already run even when one of those two is later found missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_characters_remaining;
      TextView tvCharactersRemaining = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCharactersRemaining == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, so no field of the new instance is null.
      return new ViewQueueOnDemandMessagePatientBinding((ConstraintLayout) rootView, btnSend,
          etPatientMessage, layoutContent, tilPatientMessageHolder, binding_toolbar,
          tvCharactersRemaining, tvSendTo);
    }
    // Resolves the failed id to its package:id/entry resource name for the message, e.g. one
    // ending in id/tv_send_to when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
