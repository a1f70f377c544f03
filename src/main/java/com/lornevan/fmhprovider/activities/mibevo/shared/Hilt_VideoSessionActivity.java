/*
 * Base activity that sets up injection for VideoSessionActivity. A lazily created
 * ActivityComponentManager supplies the generated component, which is cast to
 * VideoSessionActivity_GeneratedInjector to inject the activity. onCreate injects before calling
 * the superclass, so injected fields are already set when BaseActivity's onCreate runs. The
 * activity's default ViewModel factory comes from DefaultViewModelFactories when that returns one,
 * and from the superclass otherwise.
 */
package com.lornevan.fmhprovider.activities.mibevo.shared;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.lornevan.fmhprovider.activities.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_VideoSessionActivity extends BaseActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the second check under the lock stops two threads from each creating one.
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
   * Creates the component manager for this activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Both casts must hold, with this object a VideoSessionActivity and the component implementing
   * the injector interface; otherwise a ClassCastException is thrown.
   */
  public void inject() {
    ((VideoSessionActivity_GeneratedInjector) generatedComponent()).injectVideoSessionActivity((VideoSessionActivity) this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Fall back to the default factory when none is provided
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }
}
