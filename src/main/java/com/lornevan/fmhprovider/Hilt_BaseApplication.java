/*
 * Base class for the application that owns its Dagger singleton component: the manager keeps a
 * supplier that builds it around an ApplicationContextModule wrapping this application, and
 * onCreate uses it to inject BaseApplication.
 */
package com.lornevan.fmhprovider;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BaseApplication extends Application implements GeneratedComponentManager {
  /**
   * The application is passed in so ApplicationContextModule can provide it as the context; the
   * manager calls the supplier when the component is first requested.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerBaseApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_BaseApplication.this))
              .build();
        }
      });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  public GeneratedComponentManager generatedComponentManager() {
    return componentManager();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    ((BaseApplication_GeneratedInjector) generatedComponent()).injectBaseApplication((BaseApplication) this);
    // Injection runs first, so BaseApplication's fields are set before super.onCreate; the cast
    // assumes the running class is BaseApplication.
    super.onCreate();
  }
}
