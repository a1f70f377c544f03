/*
 * Base class that hooks a dialog fragment into Hilt. The first attach wraps the host context with
 * this fragment, lazily creates the fragment component manager, and injects the
 * PagedProviderSearchFragment subclass through that component. Afterwards getContext and layout
 * inflation use the wrapped context, and view model creation prefers Hilt's fragment factory.
 * Injection is started from onAttach, so the subclass's injected fields are in place before
 * onCreate.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lornevan.fmhprovider.activities.base.BaseDialogFragment;

public abstract class Hilt_PagedProviderSearchFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Unset until the first attach and never cleared, so a non-null value also means the fragment
   * has already been injected.
   */
  private ContextWrapper componentContext;

  /**
   * Lazily assigned by componentManager(); volatile so a manager created on one thread is seen
   * complete by others.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures wrapping and injection happen once per instance; later attaches see componentContext
   * already set and return without doing either.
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
    // A second attach is allowed only if the stored context belongs to the same activity;
    // otherwise checkState fails, while a first attach with a null context always passes.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null ||
        dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context with this fragment so that views inflated here can find the
    // fragment's component.
    return LayoutInflater.from(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Null before onAttach, since only the attach path assigns componentContext.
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
    // Double-checked locking: after creation no lock is taken, and the second check under the lock
    // stops a racing thread from building a second manager.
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
    ((PagedProviderSearchFragment_GeneratedInjector) generatedComponent()).injectPagedProviderSearchFragment((PagedProviderSearchFragment) this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factoryPromise = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
    // Returns Hilt's fragment factory when available; if it is null, the superclass default
    // factory is used instead.
    if (factoryPromise != null) {
      return factoryPromise;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
