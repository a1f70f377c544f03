/*
 * Hooks LoginSelectorActivity into Hilt dependency injection. componentManager() lazily creates a
 * single ActivityComponentManager, and inject() casts its component to
 * LoginSelectorActivity_GeneratedInjector before LoginSelectorActivity's onCreate body runs.
 * LoginSelectorActivityFactoryProducer reaches getDefaultViewModelProviderFactory here, so
 * LoginViewModel is built by Hilt's factory when one exists.
 */
package com.lornevan.fmhprovider.activities.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LoginSelectorActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Only assigned under componentManagerLock; volatile makes that assignment visible to unlocked
     * readers.
     */
    private volatile ActivityComponentManager componentManager;

    final private Object componentManagerLock;

    public GeneratedComponentManager genericComponentManager() {
        return componentManager();
    }

    /**
     * The first check avoids locking after creation, and the second, made under the lock, keeps
     * creation to one instance.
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
        // Only when Hilt returns null does this fall back to the AppCompat factory.
        ViewModelProvider.Factory activityFactory = DefaultViewModelFactories.getActivityFactory(this);
        if (activityFactory != null) {
            return activityFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    public void inject() {
        ((LoginSelectorActivity_GeneratedInjector) generatedComponent()).injectLoginSelectorActivity((LoginSelectorActivity) this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Fields are injected before super.onCreate so that restored fragments and the subclass's
        // onCreate see them.
        inject();
        super.onCreate(bundle);
    }

    /**
     * Passes the layout resource id through to AppCompatActivity; the lock exists before any
     * component access.
     */
    public Hilt_LoginSelectorActivity(int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.componentManager = null;
    }

    public Hilt_LoginSelectorActivity() {
        this.componentManagerLock = new Object();
        this.componentManager = null;
    }
}
