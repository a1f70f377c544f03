/*
 * Hooks LoginActivity into Hilt dependency injection. componentManager() builds one
 * ActivityComponentManager on first use, and inject() casts that manager's component to
 * LoginActivity_GeneratedInjector to fill LoginActivity's fields. onCreate runs inject() before
 * the platform onCreate. ViewModels get Hilt's factory whenever Hilt supplies one.
 */
package com.lornevan.fmhprovider.activities.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LoginActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built manager once
     * another thread has assigned it.
     */
    private volatile ActivityComponentManager componentManager;

    final private Object componentManagerLock;

    /**
     * Double-checked locking: the unlocked check skips the lock once the manager is set, and the
     * locked recheck stops two racing threads from each building one.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The AppCompat default is used only when Hilt returns null.
        ViewModelProvider.Factory activityFactory = DefaultViewModelFactories.getActivityFactory(this);
        if (activityFactory != null) {
            return activityFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    public void inject() {
        ((LoginActivity_GeneratedInjector) generatedComponent()).injectLoginActivity((LoginActivity) this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Injection must come before super.onCreate, which can recreate saved fragments that
        // expect injected members to be present.
        inject();
        super.onCreate(bundle);
    }

    public GeneratedComponentManager genericComponentManager() {
        return componentManager();
    }

    /**
     * The int goes to AppCompatActivity as a content layout resource; both constructors create the
     * lock before anything can call componentManager().
     */
    public Hilt_LoginActivity(int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.componentManager = null;
    }

    public Hilt_LoginActivity() {
        this.componentManagerLock = new Object();
        this.componentManager = null;
    }
}
