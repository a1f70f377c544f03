/*
 * Declares the one hook the singleton component uses to inject BaseApplication.
 */
package com.lornevan.fmhprovider;

public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
