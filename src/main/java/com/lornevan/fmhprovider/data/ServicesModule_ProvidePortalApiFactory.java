/*
 * Wraps ServicesModule.providePortalApi as a javax.inject.Provider. Each get() goes through the
 * static helper to the module, which builds a new Retrofit stack for host index 0 every time.
 */
package com.lornevan.fmhprovider.data;

import com.lornevan.fmhprovider.data.services.PortalApi;

import java.util.Objects;

import javax.inject.Provider;

public final class ServicesModule_ProvidePortalApiFactory implements Provider {
  private final ServicesModule module;

  public ServicesModule_ProvidePortalApiFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public PortalApi get() {
    return providePortalApi(module);
  }

  public static ServicesModule_ProvidePortalApiFactory create(ServicesModule module) {
    return new ServicesModule_ProvidePortalApiFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null, so null is not
   * passed on.
   */
  public static PortalApi providePortalApi(ServicesModule instance) {
    return Objects.requireNonNull(instance.providePortalApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
