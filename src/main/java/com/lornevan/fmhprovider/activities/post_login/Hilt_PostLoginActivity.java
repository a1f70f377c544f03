/*
 * Base for PostLoginActivity that connects it to Hilt: a component manager created on first use
 * supplies the component, inject() fills the subclass's fields, and the default ViewModel factory
 * comes from Hilt when available, otherwise from the parent.
 */
package com.lornevan.fmhprovider.activities.post_login;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.lornevan.fmhprovider.activities.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_PostLoginActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile for the double-checked locking in componentManager, so other threads never see a
     * half-built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    public void inject() {
        ((PostLoginActivity_GeneratedInjector) generatedComponent()).injectPostLoginActivity((PostLoginActivity) this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager componentManager() {
        // Checked once without the lock for speed and again inside it so only one manager is ever
        // created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getActivityFactory(this);
        return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields are set by the time the parent's
        // onCreate and any restored fragments use them.
        inject();
        super.onCreate(savedInstanceState);
    }
}
