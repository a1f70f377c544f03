package com.lornevan.fmhprovider.activities.queues.scheduled;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.i0_2;

import com.lornevan.fmhprovider.activities.base.BaseFragment;

import b5.j_2;
import u6.a_2;
import v6.e_2;
import v6.f_2;
import x6.b_2;

/**
 * Hilt base for ScheduledHeaderFragment: sets up injection on attach and supplies the wrapped
 * context.
 */
public abstract class Hilt_ScheduledHeaderFragment extends BaseFragment implements b_2 {
  private ContextWrapper componentContext;

  private volatile e_2 componentManager;

  private final Object componentManagerLock = new Object();

  private void initializeComponentContext(){
    // Injection runs only once; later attaches keep the first wrapped context.
    if (componentContext == null) {
      componentContext = new f_2(super.getContext(), this);
      inject();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Passes on the first attach or when the existing wrapped context resolves to the same
    // activity, as the message says.
    j_2.v(wrappedActivity == null || e_2.b(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both attach overloads share the guard above, so inject() is never run twice.
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new f_2(inflater, this));
  }

  @Override
  public Context getContext() {
    // Null until onAttach has run.
    return componentContext;
  }

  public e_2 createComponentManager() {
    return new e_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final e_2 componentManager() {
    // Double-checked locking; the field is volatile so other threads never see a half-built
    // manager.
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
  public i0_2.b_2 getDefaultViewModelProviderFactory() {
    i0_2.b_2 delegate = a_2.c(this);
    // A non-null delegate wins; the base factory is only the fallback.
    if (delegate != null) {
      return delegate;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
