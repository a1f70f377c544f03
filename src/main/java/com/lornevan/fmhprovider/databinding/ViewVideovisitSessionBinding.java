/*
 * Maps the view_videovisit_session layout onto twenty-two typed fields. The FrameLayout root holds
 * a bottom navigation bar, four SwitchIconView toggles, three fragment containers, side panels,
 * patient text views, leave and end labels and a timer text. Both inflate overloads end in bind,
 * which checks each child id in constructor order and builds the binding only when all are
 * present. Any missing view stops the checks and throws a NullPointerException naming that id, so
 * a binding never holds a null field. Fields are final, so a binding keeps referring to the views
 * it found.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;

import com.github.zagum.switchicon.SwitchIconView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class ViewVideovisitSessionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * bind casts the four toggle ids to SwitchIconView, so a different view type under these ids
   * fails with ClassCastException.
   */
  @NonNull
  public final SwitchIconView btnCamera;

  @NonNull
  public final SwitchIconView btnCameraSwap;

  @NonNull
  public final SwitchIconView btnMic;

  @NonNull
  public final SwitchIconView btnSound;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView endVisitLbl;

  /**
   * The three FragmentContainerView fields are only the host views; this binding does nothing with
   * the fragments inside them.
   */
  @NonNull
  public final FragmentContainerView fragmentView;

  @NonNull
  public final FragmentContainerView inviteFragment;

  @NonNull
  public final FrameLayout leaveEndLayout;

  @NonNull
  public final AppCompatTextView leaveVisitLbl;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout llLeave;

  @NonNull
  public final TextView patientApptDescription;

  @NonNull
  public final ConstraintLayout patientDetails;

  /**
   * A Guideline is a zero-size ConstraintLayout helper, yet it still needs an id here and is
   * required like any visible view.
   */
  @NonNull
  public final Guideline patientGuideline;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView tvPatientDetails;

  @NonNull
  public final TextView tvPatientName;

  /**
   * Sits after the patient fields rather than in alphabetical order. The field list, the
   * constructor, the bind lookups and the final argument list all use this same position and must
   * stay aligned.
   */
  @NonNull
  public final FragmentContainerView mibevoFragment;

  @NonNull
  public final LinearLayoutCompat viewExit;

  @NonNull
  public final TextView visitTimer;

  /**
   * Private, so only bind constructs it. There are four SwitchIconView, three
   * FragmentContainerView and four TextView parameters, so a swapped argument would still compile
   * but bind the wrong view.
   */
  private ViewVideovisitSessionBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull SwitchIconView btnCamera,
      @NonNull SwitchIconView btnCameraSwap, @NonNull SwitchIconView btnMic,
      @NonNull SwitchIconView btnSound, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatTextView endVisitLbl, @NonNull FragmentContainerView fragmentView,
      @NonNull FragmentContainerView inviteFragment, @NonNull FrameLayout leaveEndLayout,
      @NonNull AppCompatTextView leaveVisitLbl, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout llLeave, @NonNull TextView patientApptDescription,
      @NonNull ConstraintLayout patientDetails, @NonNull Guideline patientGuideline,
      @NonNull LinearLayout rightPanel, @NonNull TextView tvPatientDetails,
      @NonNull TextView tvPatientName, @NonNull FragmentContainerView mibevoFragment,
      @NonNull LinearLayoutCompat viewExit, @NonNull TextView visitTimer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnCamera = btnCamera;
    this.btnCameraSwap = btnCameraSwap;
    this.btnMic = btnMic;
    this.btnSound = btnSound;
    this.constraintLayout = constraintLayout;
    this.endVisitLbl = endVisitLbl;
    this.fragmentView = fragmentView;
    this.inviteFragment = inviteFragment;
    this.leaveEndLayout = leaveEndLayout;
    this.leaveVisitLbl = leaveVisitLbl;
    this.leftPanel = leftPanel;
    this.llLeave = llLeave;
    this.patientApptDescription = patientApptDescription;
    this.patientDetails = patientDetails;
    this.patientGuideline = patientGuideline;
    this.rightPanel = rightPanel;
    this.tvPatientDetails = tvPatientDetails;
    this.tvPatientName = tvPatientName;
    this.mibevoFragment = mibevoFragment;
    this.viewExit = viewExit;
    this.visitTimer = visitTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideovisitSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container-derived layout params are applied and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideovisitSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own FrameLayout for bind. parent is used only
    // for layout params until addView, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_videovisit_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideovisitSessionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of these checks decides the reported id. With btn_mic and visit_timer both
      // absent, the exception names btn_mic because the block is left at that point.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      SwitchIconView btnCamera = (SwitchIconView) ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_camera_swap;
      SwitchIconView btnCameraSwap = (SwitchIconView) ViewBindings.findChildViewById(rootView, id);
      if (btnCameraSwap == null) {
        break missingId;
      }

      id = R.id.btn_mic;
      SwitchIconView btnMic = (SwitchIconView) ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btn_sound;
      SwitchIconView btnSound = (SwitchIconView) ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.end_visit_lbl;
      // endVisitLbl and leaveVisitLbl are cast to AppCompatTextView, not TextView, so the layout
      // must use that class or a subclass under those ids.
      AppCompatTextView endVisitLbl = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (endVisitLbl == null) {
        break missingId;
      }

      id = R.id.fragment_view;
      FragmentContainerView fragmentView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentView == null) {
        break missingId;
      }

      id = R.id.invite_fragment;
      FragmentContainerView inviteFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (inviteFragment == null) {
        break missingId;
      }

      id = R.id.leave_end_layout;
      FrameLayout leaveEndLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leaveEndLayout == null) {
        break missingId;
      }

      id = R.id.leave_visit_lbl;
      AppCompatTextView leaveVisitLbl = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (leaveVisitLbl == null) {
        break missingId;
      }

      id = R.id.left_panel;
      LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.ll_leave;
      LinearLayout llLeave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeave == null) {
        break missingId;
      }

      id = R.id.patient_appt_description;
      TextView patientApptDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (patientApptDescription == null) {
        break missingId;
      }

      id = R.id.patient_details;
      ConstraintLayout patientDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (patientDetails == null) {
        break missingId;
      }

      id = R.id.patient_guideline;
      Guideline patientGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (patientGuideline == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.tv_patient_details;
      TextView tvPatientDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPatientDetails == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TextView tvPatientName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      // Checked after tv_patient_name. If that view is absent, the block exits first and
      // mibevo_fragment is never looked up.
      id = R.id.mibevo_fragment;
      FragmentContainerView mibevoFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mibevoFragment == null) {
        break missingId;
      }

      id = R.id.view_exit;
      LinearLayoutCompat viewExit = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (viewExit == null) {
        break missingId;
      }

      id = R.id.visit_timer;
      TextView visitTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (visitTimer == null) {
        break missingId;
      }

      // The FrameLayout cast of rootView is the last check, and it runs only once all twenty-two
      // children have been found.
      return new ViewVideovisitSessionBinding((FrameLayout) rootView, bottomNavigation, btnCamera,
          btnCameraSwap, btnMic, btnSound, constraintLayout, endVisitLbl, fragmentView,
          inviteFragment, leaveEndLayout, leaveVisitLbl, leftPanel, llLeave, patientApptDescription,
          patientDetails, patientGuideline, rightPanel, tvPatientDetails, tvPatientName,
          mibevoFragment, viewExit, visitTimer);
    }
    // id keeps the value from the failed step, for example R.id.view_exit when only that view is
    // absent. getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
