/*
 * Exposes typed references to the views of the login selector layout, so callers can skip repeated
 * id lookups and casts. Both inflate methods end in bind, and bind can also be called on a view
 * tree the caller already has. bind checks each required view in a fixed order and throws on the
 * first one that is absent. Five views are allowed to be absent and stay null: the two column
 * layouts, the two sign-in texts and the spacer. The toolbar is exposed as a nested binding rather
 * than as a raw view.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class ViewLoginSelectorBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAltLogin;

  @NonNull
  public final LinearLayout btnPinLogin;

  @NonNull
  public final ImageView gplayButton;

  @NonNull
  public final TextView gplayInstructions;

  @NonNull
  public final ImageView ivPinLogin;

  @NonNull
  public final ImageView ivProviderSecureButton;

  @Nullable
  public final LinearLayoutCompat layoutLeftCol;

  @Nullable
  public final LinearLayoutCompat layoutRightCol;

  @NonNull
  public final TextView lookingForFmh;

  @NonNull
  public final LinearLayout providerSecureButton;

  @Nullable
  public final TextView signInToAccess;

  @Nullable
  public final TextView signInWelcome;

  @Nullable
  public final ImageView spacer;

  /**
   * Built by ToolbarBinding.bind over the view with the toolbar id, so the toolbar's children are
   * reached through this object and not from the root.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvPinLogin;

  @NonNull
  public final TextView tvProviderSecureButton;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ImageView webviewBackground;

  /**
   * Private so that instances only come from bind, which has already null-checked every required
   * argument; the constructor only stores them.
   */
  private ViewLoginSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAltLogin, @NonNull LinearLayout btnPinLogin,
      @NonNull ImageView gplayButton, @NonNull TextView gplayInstructions,
      @NonNull ImageView ivPinLogin, @NonNull ImageView ivProviderSecureButton,
      @Nullable LinearLayoutCompat layoutLeftCol, @Nullable LinearLayoutCompat layoutRightCol,
      @NonNull TextView lookingForFmh, @NonNull LinearLayout providerSecureButton,
      @Nullable TextView signInToAccess, @Nullable TextView signInWelcome, @Nullable ImageView spacer,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvPinLogin,
      @NonNull TextView tvProviderSecureButton, @NonNull TextView tvVersion,
      @NonNull ImageView webviewBackground) {
    this.rootView = rootView;
    this.btnAltLogin = btnAltLogin;
    this.btnPinLogin = btnPinLogin;
    this.gplayButton = gplayButton;
    this.gplayInstructions = gplayInstructions;
    this.ivPinLogin = ivPinLogin;
    this.ivProviderSecureButton = ivProviderSecureButton;
    this.layoutLeftCol = layoutLeftCol;
    this.layoutRightCol = layoutRightCol;
    this.lookingForFmh = lookingForFmh;
    this.providerSecureButton = providerSecureButton;
    this.signInToAccess = signInToAccess;
    this.signInWelcome = signInWelcome;
    this.spacer = spacer;
    this.toolbar = toolbar;
    this.tvPinLogin = tvPinLogin;
    this.tvProviderSecureButton = tvProviderSecureButton;
    this.tvVersion = tvVersion;
    this.webviewBackground = webviewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no container layout
   * params and is not attached anywhere.
   */
  @NonNull
  public static ViewLoginSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called
   * directly.
   */
  @NonNull
  public static ViewLoginSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind needs. Passing parent still gives that root layout params suited to the container.
    View root = inflater.inflate(R.layout.view_login_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds this layout's ids. The root itself must be a ConstraintLayout, or
   * the cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static ViewLoginSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup stores its id before searching, so breaking out of this labelled block
    // leaves id naming the missing view. Reaching the return means every required view was found.
    missingId: {
      id = R.id.btn_alt_login;
      AppCompatButton btnAltLogin = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAltLogin == null) {
        break missingId;
      }

      id = R.id.btn_pin_login;
      LinearLayout btnPinLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPinLogin == null) {
        break missingId;
      }

      id = R.id.gplay_button;
      ImageView gplayButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gplayButton == null) {
        break missingId;
      }

      id = R.id.gplay_instructions;
      TextView gplayInstructions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gplayInstructions == null) {
        break missingId;
      }

      id = R.id.iv_pin_login;
      ImageView ivPinLogin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPinLogin == null) {
        break missingId;
      }

      id = R.id.iv_providerSecureButton;
      ImageView ivProviderSecureButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProviderSecureButton == null) {
        break missingId;
      }

      // Optional views; these may be null.
      LinearLayoutCompat layoutLeftCol =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.layout_left_col);

      // Like the left column lookup, this one leaves id alone and never breaks out, so an absent
      // view only leaves the field null.
      LinearLayoutCompat layoutRightCol =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.layout_right_col);

      id = R.id.looking_for_fmh;
      TextView lookingForFmh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lookingForFmh == null) {
        break missingId;
      }

      id = R.id.provider_secure_button;
      LinearLayout providerSecureButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (providerSecureButton == null) {
        break missingId;
      }

      // Optional views; these may be null.
      TextView signInToAccess =
          (TextView) ViewBindings.findChildViewById(rootView, R.id.sign_in_to_access);

      TextView signInWelcome =
          (TextView) ViewBindings.findChildViewById(rootView, R.id.sign_in_welcome);

      ImageView spacer = (ImageView) ViewBindings.findChildViewById(rootView, R.id.spacer);

      id = R.id.toolbar;
      // Looked up as a plain View, and null-checked first, because the nested bind is handed this
      // view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception thrown inside ToolbarBinding.bind passes straight out of this method, without
      // the missing-id message below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_pin_login;
      TextView tvPinLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPinLogin == null) {
        break missingId;
      }

      id = R.id.tv_providerSecureButton;
      TextView tvProviderSecureButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProviderSecureButton == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.webview_background;
      ImageView webviewBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (webviewBackground == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, since neighbours share types such
      // as ImageView and TextView, and a swap would still compile.
      return new ViewLoginSelectorBinding((ConstraintLayout) rootView, btnAltLogin, btnPinLogin,
          gplayButton, gplayInstructions, ivPinLogin, ivProviderSecureButton, layoutLeftCol,
          layoutRightCol, lookingForFmh, providerSecureButton, signInToAccess, signInWelcome,
          spacer, binding_toolbar, tvPinLogin, tvProviderSecureButton, tvVersion, webviewBackground);
    }
    // Example: if tv_version is the first required view not found, this yields
    // com.lornevan.fmhprovider:id/tv_version. Only that first gap is reported, because later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
