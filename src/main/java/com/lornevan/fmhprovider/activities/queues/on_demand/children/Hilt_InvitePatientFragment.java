/*
 * Base class that connects a dialog fragment to Hilt. The first attach wraps the host context with
 * this fragment, creates the fragment component manager on demand, and injects the
 * InvitePatientFragment subclass through the resulting component. From then on getContext and
 * layout inflation use the wrapped context, and view model creation tries Hilt's fragment factory
 * first. Injection happens during onAttach, so injected fields are ready before onCreate.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lornevan.fmhprovider.activities.base.BaseDialogFragment;

public abstract class Hilt_InvitePatientFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Stays null until the first attach and is never cleared, so a non-null value also means
   * inject() has already been called.
   */
  private ContextWrapper componentContext;

  /**
   * Created on first use by componentManager(); volatile makes the finished manager visible across
   * threads.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injection so that it happens once: repeated attaches see a non-null componentContext
   * and do nothing.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      Context contextInternal = super.getContext();
      componentContext = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(contextInternal, this);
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
    // A repeat attach must come from the same activity that backs the stored context, otherwise
    // checkState fails; the first attach passes because the context is still null.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null ||
        dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Rewraps the inflater's context with this fragment so that inflated views can reach the
    // fragment's component.
    return LayoutInflater.from(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Yields null until onAttach has set componentContext.
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates and returns the component manager for this Fragment.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // The outer check avoids locking once the manager exists; the inner check, under the lock,
    // ensures createComponentManager runs only once even if two threads race here.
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
  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * Injects this fragment through the generated component.
   */
  public void inject() {
    ((InvitePatientFragment_GeneratedInjector) generatedComponent()).injectInvitePatientFragment((InvitePatientFragment) this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factoryPromise = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
    // Uses Hilt's fragment factory when it returns one; otherwise the superclass default factory
    // is used.
    if (factoryPromise != null) {
      return factoryPromise;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
