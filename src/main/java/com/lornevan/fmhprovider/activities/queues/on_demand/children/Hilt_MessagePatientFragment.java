/*
 * Base class that ties a dialog fragment to Hilt. When first attached it wraps the host context,
 * builds the fragment component manager lazily, and injects the MessagePatientFragment subclass
 * from that component. The wrapped context then backs getContext and layout inflation, and view
 * model lookup asks Hilt's fragment factory first. Since injection is triggered from onAttach, the
 * subclass's injected fields are set before onCreate runs.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lornevan.fmhprovider.activities.base.BaseDialogFragment;

public abstract class Hilt_MessagePatientFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Null before the first attach and kept afterwards, so its being set shows that injection has
   * already taken place.
   */
  private ContextWrapper componentContext;

  /**
   * Built on demand by componentManager(); volatile so other threads see the manager only once it
   * is fully constructed.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes injection a one-time step: once componentContext is set, further attaches skip both the
   * wrapping and inject().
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
    // On a repeat attach, the stored context must resolve to the same activity or checkState
    // fails; with no stored context yet, the check always passes.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null ||
        dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Puts this fragment around the inflater's context so that views inflated for it can reach its
    // component.
    return LayoutInflater.from(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Null until onAttach assigns componentContext.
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
    // The unlocked check is the fast path after creation; the locked recheck keeps two racing
    // threads from each creating a manager.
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
    ((MessagePatientFragment_GeneratedInjector) generatedComponent()).injectMessagePatientFragment((MessagePatientFragment) this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factoryPromise = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
    // Hilt's fragment factory is used if present; a null result drops back to the superclass
    // default factory.
    if (factoryPromise != null) {
      return factoryPromise;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
