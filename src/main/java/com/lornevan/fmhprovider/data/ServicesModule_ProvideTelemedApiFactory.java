/*
 * Wraps ServicesModule.provideTelemedApi as a javax.inject.Provider. Each get() goes through the
 * static helper to the module, which builds a new Retrofit stack for host index 2 every time.
 */
package com.lornevan.fmhprovider.data;

import com.lornevan.fmhprovider.data.services.TelemedApi;

import java.util.Objects;

import javax.inject.Provider;

public final class ServicesModule_ProvideTelemedApiFactory implements Provider {
  private final ServicesModule module;

  public ServicesModule_ProvideTelemedApiFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public TelemedApi get() {
    return provideTelemedApi(module);
  }

  public static ServicesModule_ProvideTelemedApiFactory create(ServicesModule module) {
    return new ServicesModule_ProvideTelemedApiFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null, so null is not
   * passed on.
   */
  public static TelemedApi provideTelemedApi(ServicesModule instance) {
    return Objects.requireNonNull(instance.provideTelemedApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
