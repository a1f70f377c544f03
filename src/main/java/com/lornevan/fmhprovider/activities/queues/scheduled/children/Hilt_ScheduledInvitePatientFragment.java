/*
 * Gives ScheduledInvitePatientFragment its dependency injection. On first attach it wraps the host
 * context, builds the fragment component lazily and injects the subclass. A single component
 * manager, created once under a lock, is shared by generatedComponent, getComponentManager and
 * inject. getContext returns the wrapped context, and layout inflaters and the default ViewModel
 * factory are routed through the same component.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lornevan.fmhprovider.activities.base.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ScheduledInvitePatientFragment extends BaseDialogFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * volatile so the unlocked null check in componentManager sees a fully built instance
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists; the inner
     * check stops two threads that both saw null from each creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager getComponentManager() {
        return componentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Returns null until an onAttach overload has run, because componentContext is only assigned
     * in initializeComponentContext.
     */
    @Override
    public Context getContext() {
        return this.componentContext;
    }

    /**
     * The null check makes injection happen once per instance, even though both onAttach overloads
     * call this method.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * If an earlier attach already wrapped a context, the activity found behind it must be this
     * activity, otherwise checkState throws IllegalStateException with the message below.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses the factory from DefaultViewModelFactories when one is returned, and the superclass
        // default only when it is null.
        ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    /**
     * The cast to ScheduledInvitePatientFragment fails at run time unless this object is that
     * subclass.
     */
    public void inject() {
        ((ScheduledInvitePatientFragment_GeneratedInjector) generatedComponent()).injectScheduledInvitePatientFragment((ScheduledInvitePatientFragment) this);
    }
}
