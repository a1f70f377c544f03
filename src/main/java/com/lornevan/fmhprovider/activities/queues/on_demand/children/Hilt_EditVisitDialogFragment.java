package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lornevan.fmhprovider.activities.base.BaseDialogFragment;

public abstract class Hilt_EditVisitDialogFragment extends BaseDialogFragment implements x6.b_2 {
  /**
   * This stays null until the first attach, and getContext() returns it as is, so it is null
   * before attach.
   */
  private ContextWrapper componentContext;

  private volatile v6.e_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * The body runs once. Later attaches keep the first wrapper and do not call inject() again.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      Context contextInternal = super.getContext();
      // This is assigned before inject(), so a repeat call made during injection sees it as
      // non-null and returns.
      componentContext = new v6.f_2(contextInternal, this);
      inject();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition passes on the first attach, when there is no context yet. After that it passes
    // only for the same activity, so a retained fragment moved to a new activity fails it.
    b5.j_2.v(componentContext == null ||
        v6.e_2.b(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater together with this fragment, so views inflated here get a
    // wrapped context.
    return LayoutInflater.from(new v6.f_2(inflater, this));
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates and returns the component manager for this Fragment.
   */
  public final v6.e_2 componentManager() {
    // Double-checked locking. The volatile field lets a reader outside the lock see a fully built
    // manager, and only one manager is created per fragment.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  public v6.e_2 createComponentManager() {
    return new v6.e_2(this);
  }

  /**
   * Injects this fragment through the generated component.
   */
  public void inject() {
    ((EditVisitDialogFragment_GeneratedInjector) generatedComponent()).injectEditVisitDialogFragment(
        (EditVisitDialogFragment) this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // A non-null result here takes priority. Only a null result falls back to the base class
    // factory.
    ViewModelProvider.Factory factoryPromise = u6.a_2.c(this);
    if (factoryPromise != null) {
      return factoryPromise;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
