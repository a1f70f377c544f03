/*
 * Holds typed references to the views of the activity_post_login layout, so callers use fields
 * instead of repeated id lookups. inflate builds the view tree from that layout and hands its root
 * to bind. bind finds each child by id, wraps both toolbar views in ToolbarBinding, and either
 * returns a filled instance or throws, naming the first required view it could not find. Fields
 * marked Nullable may be absent from the layout that was bound; the others are non-null once bind
 * returns.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.lornevan.fmhprovider.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPostLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView banner;

  /**
   * Null when the bound layout has no drawer_layout view, because bind does not require it, so
   * callers must check before use.
   */
  @Nullable
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView mainFragmentContainer;

  @Nullable
  public final FragmentContainerView mainMenuContainer;

  /**
   * Wraps the nav_toolbar view in its own ToolbarBinding; null when that view is absent, in which
   * case ToolbarBinding.bind is never called for it.
   */
  @Nullable
  public final ToolbarBinding navToolbar;

  @Nullable
  public final NavigationView navigationView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPostLoginBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView banner,
      @Nullable DrawerLayout drawerLayout, @NonNull FragmentContainerView mainFragmentContainer,
      @Nullable FragmentContainerView mainMenuContainer, @Nullable ToolbarBinding navToolbar,
      @Nullable NavigationView navigationView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.drawerLayout = drawerLayout;
    this.mainFragmentContainer = mainFragmentContainer;
    this.mainMenuContainer = mainMenuContainer;
    this.navToolbar = navToolbar;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params apply, but never lets the inflater attach;
    // attachment happens below only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_post_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup assigns id first, so breaking out of this block leaves id holding the
    // missing view; e.g. with banner present but main_fragment_container absent, id is
    // R.id.main_fragment_container and the message names it.
    missingId: {
      id = R.id.banner;
      RecyclerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      // Optional: there is no null check, so a missing drawer_layout yields a null field rather
      // than an exception.
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.main_fragment_container;
      FragmentContainerView mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_menu_container;
      FragmentContainerView mainMenuContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.nav_toolbar;
      View navToolbar = ViewBindings.findChildViewById(rootView, id);
      ToolbarBinding navToolbarBinding = navToolbar == null ? null : ToolbarBinding.bind(navToolbar);

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // Casts the root to ConstraintLayout; a layout whose root is any other type fails here with
      // ClassCastException.
      return new ActivityPostLoginBinding((ConstraintLayout) rootView, banner, drawerLayout,
          mainFragmentContainer, mainMenuContainer, navToolbarBinding, navigationView,
          toolbarBinding);
    }
    // Reached only by a break; turns the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
