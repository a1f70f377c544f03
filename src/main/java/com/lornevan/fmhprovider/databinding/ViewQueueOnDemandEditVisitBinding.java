/*
 * Binds the view_queue_on_demand_edit_visit layout, turning its child views into typed public
 * fields, including custom selection fields, a tag RecyclerView and a nested toolbar binding. Both
 * inflate overloads create the root and pass it to bind. Bind checks each required ID in a fixed
 * order, wraps the toolbar view in its own ToolbarBinding, and then calls the private constructor.
 * A missing ID ends bind with a NullPointerException naming the first absent view. Each holder is
 * built once and its fields never change afterwards.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.custom.SelectionTextViewWithClearButton;

import androidx.viewbinding.ViewBinding;

public final class ViewQueueOnDemandEditVisitBinding implements ViewBinding {
  /**
   * The ConstraintLayout returned by getRoot; bind casts the given root to this type, so a root of
   * any other class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout attachmentsLayout;

  @NonNull
  public final Button btnSave;

  /**
   * Typed as a plain View, so bind does no cast for it and any view class placed under
   * footer_separator satisfies the lookup.
   */
  @NonNull
  public final View footerSeparator;

  @NonNull
  public final ImageView ivSelectTags;

  @NonNull
  public final ImageView ivViewAttachments;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final ScrollView scrollView;

  /**
   * bind casts the views found under stv_assignee, stv_location and stv_provider to this custom
   * class, so each of those IDs must sit on a SelectionTextViewWithClearButton in the layout.
   */
  @NonNull
  public final SelectionTextViewWithClearButton stvAssignee;

  @NonNull
  public final SelectionTextViewWithClearButton stvLocation;

  @NonNull
  public final SelectionTextViewWithClearButton stvProvider;

  /**
   * Bound as a plain TextView, unlike the three SelectionTextViewWithClearButton fields above it,
   * so only TextView members are available without a further cast.
   */
  @NonNull
  public final TextView stvStatus;

  /**
   * Holds the nested binding built from the view found under R.id.toolbar, not that view itself;
   * callers reach the toolbar through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvAttachments;

  @NonNull
  public final TextView tvAttachmentsTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvGenderInfo;

  @NonNull
  public final TextView tvInsurance;

  @NonNull
  public final TextView tvInsuranceTitle;

  @NonNull
  public final TextView tvPatientInfo;

  @NonNull
  public final TextView tvPharmacy;

  @NonNull
  public final TextView tvPharmacyTitle;

  @NonNull
  public final TextView tvPreferredContact;

  @NonNull
  public final TextView tvReasonForVisit;

  @NonNull
  public final TextView tvTimeline;

  @NonNull
  public final TextView tvTimelineTitle;

  /**
   * Private, so only bind constructs instances, and bind null-checks each view before calling it,
   * so every field of a built holder is non-null.
   */
  private ViewQueueOnDemandEditVisitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attachmentsLayout, @NonNull Button btnSave,
      @NonNull View footerSeparator, @NonNull ImageView ivSelectTags,
      @NonNull ImageView ivViewAttachments, @NonNull RecyclerView rvTags,
      @NonNull ScrollView scrollView, @NonNull SelectionTextViewWithClearButton stvAssignee,
      @NonNull SelectionTextViewWithClearButton stvLocation,
      @NonNull SelectionTextViewWithClearButton stvProvider, @NonNull TextView stvStatus,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvAttachments,
      @NonNull TextView tvAttachmentsTitle, @NonNull TextView tvDescription,
      @NonNull TextView tvDescriptionTitle, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvGenderInfo,
      @NonNull TextView tvInsurance, @NonNull TextView tvInsuranceTitle,
      @NonNull TextView tvPatientInfo, @NonNull TextView tvPharmacy,
      @NonNull TextView tvPharmacyTitle, @NonNull TextView tvPreferredContact,
      @NonNull TextView tvReasonForVisit, @NonNull TextView tvTimeline,
      @NonNull TextView tvTimelineTitle) {
    this.rootView = rootView;
    this.attachmentsLayout = attachmentsLayout;
    this.btnSave = btnSave;
    this.footerSeparator = footerSeparator;
    this.ivSelectTags = ivSelectTags;
    this.ivViewAttachments = ivViewAttachments;
    this.rvTags = rvTags;
    this.scrollView = scrollView;
    this.stvAssignee = stvAssignee;
    this.stvLocation = stvLocation;
    this.stvProvider = stvProvider;
    this.stvStatus = stvStatus;
    this.toolbar = toolbar;
    this.tvAttachments = tvAttachments;
    this.tvAttachmentsTitle = tvAttachmentsTitle;
    this.tvDescription = tvDescription;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvGenderInfo = tvGenderInfo;
    this.tvInsurance = tvInsurance;
    this.tvInsuranceTitle = tvInsuranceTitle;
    this.tvPatientInfo = tvPatientInfo;
    this.tvPharmacy = tvPharmacy;
    this.tvPharmacyTitle = tvPharmacyTitle;
    this.tvPreferredContact = tvPreferredContact;
    this.tvReasonForVisit = tvReasonForVisit;
    this.tvTimeline = tvTimeline;
    this.tvTimelineTitle = tvTimelineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQueueOnDemandEditVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent to generate LayoutParams from; the
    // three-argument form avoids that when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQueueOnDemandEditVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attachment
    // happens separately below, so root is the layout's own top view in both cases.
    View root = inflater.inflate(R.layout.view_queue_on_demand_edit_visit, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQueueOnDemandEditVisitBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labelled block, so the final return runs only when
    // every lookup succeeded; otherwise control falls through to the throw after the block.
    missingId: {
      id = R.id.attachments_layout;
      ConstraintLayout attachmentsLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachmentsLayout == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.footer_separator;
      // No cast is applied here because the field is a plain View, so this lookup can fail only by
      // being absent.
      View footerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (footerSeparator == null) {
        break missingId;
      }

      id = R.id.iv_select_tags;
      ImageView ivSelectTags = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTags == null) {
        break missingId;
      }

      id = R.id.iv_view_attachments;
      ImageView ivViewAttachments = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivViewAttachments == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stv_assignee;
      SelectionTextViewWithClearButton stvAssignee =
          (SelectionTextViewWithClearButton) ViewBindings.findChildViewById(rootView, id);
      if (stvAssignee == null) {
        break missingId;
      }

      id = R.id.stv_location;
      SelectionTextViewWithClearButton stvLocation =
          (SelectionTextViewWithClearButton) ViewBindings.findChildViewById(rootView, id);
      if (stvLocation == null) {
        break missingId;
      }

      id = R.id.stv_provider;
      SelectionTextViewWithClearButton stvProvider =
          (SelectionTextViewWithClearButton) ViewBindings.findChildViewById(rootView, id);
      if (stvProvider == null) {
        break missingId;
      }

      id = R.id.stv_status;
      TextView stvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stvStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is first found as a plain View and null-checked like every other lookup, so a
      // missing toolbar is reported through the same message as the rest.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind is not caught here and propagates out of this
      // bind as is, so a fault inside the toolbar surfaces before the views after it are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_attachments;
      TextView tvAttachments = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttachments == null) {
        break missingId;
      }

      // R.id fields are generated from the layout ids, so the mixed underscore and camelCase forms
      // here must match those ids exactly; renaming one in the layout breaks compilation here.
      id = R.id.tv_attachmentsTitle;
      TextView tvAttachmentsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentsTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_descriptionTitle;
      TextView tvDescriptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_emailTitle;
      TextView tvEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_gender_info;
      TextView tvGenderInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGenderInfo == null) {
        break missingId;
      }

      id = R.id.tv_insurance;
      TextView tvInsurance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInsurance == null) {
        break missingId;
      }

      id = R.id.tv_insuranceTitle;
      TextView tvInsuranceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceTitle == null) {
        break missingId;
      }

      id = R.id.tv_patient_info;
      TextView tvPatientInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPatientInfo == null) {
        break missingId;
      }

      id = R.id.tv_pharmacy;
      TextView tvPharmacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacy == null) {
        break missingId;
      }

      id = R.id.tv_pharmacyTitle;
      TextView tvPharmacyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacyTitle == null) {
        break missingId;
      }

      id = R.id.tv_preferred_contact;
      TextView tvPreferredContact = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredContact == null) {
        break missingId;
      }

      id = R.id.tv_reason_for_visit;
      TextView tvReasonForVisit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReasonForVisit == null) {
        break missingId;
      }

      id = R.id.tv_timeline;
      TextView tvTimeline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeline == null) {
        break missingId;
      }

      // The last required check; when several IDs are absent, the earliest one in this sequence is
      // the one reported, for example btn_save before tv_timelineTitle.
      id = R.id.tv_timelineTitle;
      TextView tvTimelineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimelineTitle == null) {
        break missingId;
      }

      // Arguments follow constructor parameter order, and most neighbours are TextViews, so
      // swapping two compiles silently but binds each field to the other view; binding_toolbar is
      // passed where the constructor expects the ToolbarBinding.
      return new ViewQueueOnDemandEditVisitBinding((ConstraintLayout) rootView, attachmentsLayout,
          btnSave, footerSeparator, ivSelectTags, ivViewAttachments, rvTags, scrollView,
          stvAssignee, stvLocation, stvProvider, stvStatus, binding_toolbar, tvAttachments,
          tvAttachmentsTitle, tvDescription, tvDescriptionTitle, tvEmail, tvEmailTitle,
          tvGenderInfo, tvInsurance, tvInsuranceTitle, tvPatientInfo, tvPharmacy, tvPharmacyTitle,
          tvPreferredContact, tvReasonForVisit, tvTimeline, tvTimelineTitle);
    }
    // This line is reached only through a break, so id is the first required view that was not
    // found. getResourceName returns the package:type/entry form, for example
    // "com.lornevan.fmhprovider:id/tv_email" when tv_email is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
