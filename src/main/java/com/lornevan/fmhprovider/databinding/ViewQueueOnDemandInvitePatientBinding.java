/*
 * Turns the invite-patient layout into typed widget references. inflate builds the tree from
 * R.layout.view_queue_on_demand_invite_patient and passes its root to bind. bind looks up eleven
 * required children by id and casts each to its widget type, and only then calls the private
 * constructor. The toolbar child is wrapped by ToolbarBinding.bind instead of being stored as a
 * raw view, and callers read the widgets through the public final fields and the root through
 * getRoot.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

/**
 * An instance exists only after bind found every child, so none of the fields below is ever null.
 */
public final class ViewQueueOnDemandInvitePatientBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; bind casts the passed root to that type, so a
   * layout whose root is anything else fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button btnSend;

  public final RadioButton emailButton;

  public final TextInputEditText etEmailAddress;

  public final TextInputEditText etPhoneNumber;

  public final TextView existingPatientWarning;

  public final ScrollView layoutSendInvite;

  public final TextView mainDescription;

  public final RadioButton textMessageButton;

  public final TextInputLayout tilEmailAddress;

  public final TextInputLayout tilPhoneNumber;

  /**
   * Holds the ToolbarBinding that bind built from the toolbar view, not the view itself.
   */
  public final ToolbarBinding toolbar;

  private ViewQueueOnDemandInvitePatientBinding(LinearLayout rootView, Button btnSend,
      RadioButton emailButton, TextInputEditText etEmailAddress, TextInputEditText etPhoneNumber,
      TextView existingPatientWarning, ScrollView layoutSendInvite, TextView mainDescription,
      RadioButton textMessageButton, TextInputLayout tilEmailAddress,
      TextInputLayout tilPhoneNumber, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.emailButton = emailButton;
    this.etEmailAddress = etEmailAddress;
    this.etPhoneNumber = etPhoneNumber;
    this.existingPatientWarning = existingPatientWarning;
    this.layoutSendInvite = layoutSendInvite;
    this.mainDescription = mainDescription;
    this.textMessageButton = textMessageButton;
    this.tilEmailAddress = tilEmailAddress;
    this.tilPhoneNumber = tilPhoneNumber;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewQueueOnDemandInvitePatientBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root's
    // layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  public static ViewQueueOnDemandInvitePatientBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. addView
    // below runs before bind, so a root with missing children is still left in parent when bind
    // throws.
    View root = inflater.inflate(R.layout.view_queue_on_demand_invite_patient, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with attachToParent true and parent null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewQueueOnDemandInvitePatientBinding bind(View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // id lives outside the labeled block so that, after a break, it still holds the id of the
    // first lookup that returned null, which the code after the block reports.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.email_button;
      RadioButton emailButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.et_email_address;
      TextInputEditText etEmailAddress = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmailAddress == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.existing_patient_warning;
      TextView existingPatientWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (existingPatientWarning == null) {
        break missingId;
      }

      id = R.id.layout_send_invite;
      ScrollView layoutSendInvite = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSendInvite == null) {
        break missingId;
      }

      id = R.id.main_description;
      TextView mainDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainDescription == null) {
        break missingId;
      }

      id = R.id.text_message_button;
      RadioButton textMessageButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (textMessageButton == null) {
        break missingId;
      }

      id = R.id.til_email_address;
      TextInputLayout tilEmailAddress = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilEmailAddress == null) {
        break missingId;
      }

      id = R.id.til_phone_number;
      TextInputLayout tilPhoneNumber = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because ToolbarBinding.bind, not a cast, turns it into the toolbar
      // field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all eleven lookups succeed. The checks run in field order, so if both
      // btn_send and toolbar are missing, id stops at R.id.btn_send and only that one is reported.
      return new ViewQueueOnDemandInvitePatientBinding((LinearLayout) rootView, btnSend, emailButton,
          etEmailAddress, etPhoneNumber, existingPatientWarning, layoutSendInvite, mainDescription,
          textMessageButton, tilEmailAddress, tilPhoneNumber, binding_toolbar);
    }
    // getResourceName yields a package:type/entry string, e.g. one ending in id/til_phone_number
    // when tilPhoneNumber was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
