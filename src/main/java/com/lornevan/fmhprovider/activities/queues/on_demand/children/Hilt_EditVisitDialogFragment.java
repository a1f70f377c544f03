/*
 * Base class that wires a dialog fragment into Hilt. On its first attach it wraps the host
 * context, lazily builds a fragment component manager, and injects the EditVisitDialogFragment
 * subclass through that component. The wrapped context is then returned by getContext and used for
 * layout inflation, and view model lookups prefer Hilt's fragment factory. Because injection runs
 * inside onAttach, injected fields are filled before the subclass reaches onCreate.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lornevan.fmhprovider.activities.base.BaseDialogFragment;

public abstract class Hilt_EditVisitDialogFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Null until the first attach and never reset after that, so it also records that injection has
   * already run.
   */
  private ContextWrapper componentContext;

  /**
   * Created lazily by componentManager(); volatile so that a manager built on one thread is seen
   * fully built by other threads.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Runs injection at most once per instance: a later attach finds componentContext already set
   * and skips both the wrapping and inject().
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
    // If the fragment was attached before, the activity behind the stored context must be this
    // same activity or checkState fails; a first attach, with a null context, always passes.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null ||
        dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context with this fragment so that views inflated here can reach the
    // fragment's component.
    return LayoutInflater.from(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Returns null before onAttach, because componentContext is only set there.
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
    // Double-checked locking: the outer null check skips the lock once the manager exists, and the
    // inner check stops two threads that both saw null from creating two managers.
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
    ((EditVisitDialogFragment_GeneratedInjector) generatedComponent()).injectEditVisitDialogFragment(
        (EditVisitDialogFragment) this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factoryPromise = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
    // Prefers Hilt's fragment factory; a null result falls back to the superclass default factory.
    if (factoryPromise != null) {
      return factoryPromise;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
