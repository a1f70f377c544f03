/*
 * Gives typed access to the fragment_videovisit_summary layout: a ConstraintLayout and thirteen
 * TextViews under a ScrollView root. inflate builds the tree and passes its root to bind. bind
 * looks up all fourteen child views by id in a fixed order and requires every one. The first
 * absent view ends the search and is named in a NullPointerException; otherwise the instance keeps
 * every reference, in final fields, for that tree.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentVideovisitSummaryBinding implements ViewBinding {
  /**
   * The ScrollView root that getRoot returns; bind receives it directly and casts it, so it is
   * never looked up by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView lblAdditionalInfo;

  @NonNull
  public final TextView lblEmail;

  /**
   * Found by id below the root; it is a separate view from the ScrollView root, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView phoneTypeLabel;

  @NonNull
  public final TextView preferredPharmacyLabel;

  @NonNull
  public final TextView preferredPhoneLabel;

  @NonNull
  public final TextView reasonLabel;

  @NonNull
  public final TextView tvAdditionalInformation;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhoneType;

  @NonNull
  public final TextView tvPreferredPharmacyAddress;

  @NonNull
  public final TextView tvPreferredPharmacyName;

  @NonNull
  public final TextView tvPreferredPhone;

  @NonNull
  public final TextView tvReason;

  private FragmentVideovisitSummaryBinding(@NonNull ScrollView rootView,
      @NonNull TextView lblAdditionalInfo, @NonNull TextView lblEmail,
      @NonNull ConstraintLayout mainContainer, @NonNull TextView phoneTypeLabel,
      @NonNull TextView preferredPharmacyLabel, @NonNull TextView preferredPhoneLabel,
      @NonNull TextView reasonLabel, @NonNull TextView tvAdditionalInformation,
      @NonNull TextView tvEmail, @NonNull TextView tvPhoneType,
      @NonNull TextView tvPreferredPharmacyAddress, @NonNull TextView tvPreferredPharmacyName,
      @NonNull TextView tvPreferredPhone, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.lblAdditionalInfo = lblAdditionalInfo;
    this.lblEmail = lblEmail;
    this.mainContainer = mainContainer;
    this.phoneTypeLabel = phoneTypeLabel;
    this.preferredPharmacyLabel = preferredPharmacyLabel;
    this.preferredPhoneLabel = preferredPhoneLabel;
    this.reasonLabel = reasonLabel;
    this.tvAdditionalInformation = tvAdditionalInformation;
    this.tvEmail = tvEmail;
    this.tvPhoneType = tvPhoneType;
    this.tvPreferredPharmacyAddress = tvPreferredPharmacyAddress;
    this.tvPreferredPharmacyName = tvPreferredPharmacyName;
    this.tvPreferredPhone = tvPreferredPhone;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideovisitSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideovisitSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; attachToParent true needs a
    // non-null parent, because the root is then added with addView.
    View root = inflater.inflate(R.layout.fragment_videovisit_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideovisitSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen required lookups; each assigns id before the search, so a break leaves id on the
    // view that failed. Example: with tv_email absent, the first eight checks pass
    // (lbl_additional_info through tv_additional_information), the ninth breaks, and the message
    // names tv_email.
    missingId: {
      id = R.id.lbl_additional_info;
      TextView lblAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.lbl_email;
      TextView lblEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblEmail == null) {
        break missingId;
      }

      id = R.id.main_container;
      // Typed as ConstraintLayout, so the view with id main_container must be of that class, or
      // the assignment throws ClassCastException.
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.phone_type_label;
      TextView phoneTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeLabel == null) {
        break missingId;
      }

      id = R.id.preferred_pharmacy_label;
      TextView preferredPharmacyLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferredPharmacyLabel == null) {
        break missingId;
      }

      id = R.id.preferred_phone_label;
      TextView preferredPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferredPhoneLabel == null) {
        break missingId;
      }

      id = R.id.reason_label;
      TextView reasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (reasonLabel == null) {
        break missingId;
      }

      id = R.id.tv_additional_information;
      TextView tvAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone_type;
      TextView tvPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneType == null) {
        break missingId;
      }

      // Pharmacy address and name are separate required views; removing either from the layout
      // makes bind throw.
      id = R.id.tv_preferred_pharmacy_address;
      TextView tvPreferredPharmacyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredPharmacyAddress == null) {
        break missingId;
      }

      id = R.id.tv_preferred_pharmacy_name;
      TextView tvPreferredPharmacyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredPharmacyName == null) {
        break missingId;
      }

      id = R.id.tv_preferred_phone;
      TextView tvPreferredPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredPhone == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // Casts the root to ScrollView. The instance is built only after all fourteen checks pass,
      // so a partly bound object is never returned.
      return new FragmentVideovisitSummaryBinding((ScrollView) rootView, lblAdditionalInfo, lblEmail,
          mainContainer, phoneTypeLabel, preferredPharmacyLabel, preferredPhoneLabel, reasonLabel,
          tvAdditionalInformation, tvEmail, tvPhoneType, tvPreferredPharmacyAddress,
          tvPreferredPharmacyName, tvPreferredPhone, tvReason);
    }
    // Reached only through a break; the resource name of the failing id goes into the exception
    // message, e.g. ending in tv_reason when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
