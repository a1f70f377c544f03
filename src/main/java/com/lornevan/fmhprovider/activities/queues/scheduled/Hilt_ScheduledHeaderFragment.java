/*
 * Dagger Hilt base for ScheduledHeaderFragment that sets up injection when the fragment attaches.
 * On the first onAttach, the host context is wrapped in a FragmentContextWrapper and the fragment
 * is injected through a component taken from a lazily built FragmentComponentManager. Later
 * attaches keep that wrapper, so injection runs once per instance. getContext returns the wrapper,
 * inflaters are wrapped the same way, and view models default to Hilt's factory.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lornevan.fmhprovider.activities.base.BaseFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ScheduledHeaderFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Null until the first attach, so getContext returns null before then.
   */
  private ContextWrapper componentContext;

  /**
   * This is volatile so that the double-checked creation in componentManager shows other threads a
   * fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private void initializeComponentContext(){
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Rejects reattaching to a different activity, because the wrapper and the injected objects
    // are bound to the first one.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater gets a fresh wrapper tied to this fragment, so views it inflates see the
    // fragment rather than only the activity.
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    ((ScheduledHeaderFragment_GeneratedInjector) this.generatedComponent()).injectScheduledHeaderFragment((ScheduledHeaderFragment) this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory delegate = DefaultViewModelFactories.getFragmentFactory(this);
    // Falls back to the base fragment's factory when Hilt supplies none.
    if (delegate != null) {
      return delegate;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
