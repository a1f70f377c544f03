/*
 * Binds view_login: an auto-login button, a LoadingView, a WebView and a toolbar that is wrapped
 * in its own ToolbarBinding. bind looks up each child by id in declaration order and builds the
 * holder only when all four resolve. Otherwise it throws with the first missing id's resource
 * name.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.activities.custom.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class ViewLoginBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton btnAutoLogin;

  public final LoadingView loadingView;

  /**
   * A nested binding rather than a view; the Toolbar itself is reached through toolbar.toolbar or
   * toolbar.getRoot().
   */
  public final ToolbarBinding toolbar;

  public final WebView webviewLogin;

  private ViewLoginBinding(ConstraintLayout rootView,
      AppCompatButton btnAutoLogin, LoadingView loadingView,
      ToolbarBinding toolbar, WebView webviewLogin) {
    this.rootView = rootView;
    this.btnAutoLogin = btnAutoLogin;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.webviewLogin = webviewLogin;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewLoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_auto_login;
      AppCompatButton btnAutoLogin = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAutoLogin == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is handed to ToolbarBinding.bind, which casts it to
      // Toolbar and throws ClassCastException if it is another type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind's own null guard is never reached
      // from here; the webview lookup comes after it, so a missing webview_login is reported only
      // once the toolbar has resolved.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.webview_login;
      WebView webviewLogin = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webviewLogin == null) {
        break missingId;
      }

      return new ViewLoginBinding((ConstraintLayout) rootView, btnAutoLogin, loadingView,
          binding_toolbar, webviewLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
