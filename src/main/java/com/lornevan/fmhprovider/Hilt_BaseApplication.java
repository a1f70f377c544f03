package com.lornevan.fmhprovider;

import android.app.Application;

import v6.ApplicationComponentManager;
import v6.ComponentSupplier;

import x6.GeneratedComponentManager;

public abstract class Hilt_BaseApplication extends Application implements GeneratedComponentManager {
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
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

  /**
   * Fields are injected before super.onCreate(), so application startup code can already use them.
   */
  @Override
  public void onCreate() {
    ((BaseApplication_GeneratedInjector) generatedComponent()).injectBaseApplication((BaseApplication) this);
    super.onCreate();
  }
}
