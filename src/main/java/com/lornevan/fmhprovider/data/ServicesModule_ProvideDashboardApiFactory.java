/*
 * Adapts ServicesModule.provideDashboardApi to javax.inject.Provider. get() forwards to the static
 * helper, which asks the held module again on every call, so each get() returns a DashboardApi
 * backed by a new Retrofit stack.
 */
package com.lornevan.fmhprovider.data;

import com.lornevan.fmhprovider.data.services.DashboardApi;

import java.util.Objects;

import javax.inject.Provider;

public final class ServicesModule_ProvideDashboardApiFactory implements Provider {
  private final ServicesModule module;

  public ServicesModule_ProvideDashboardApiFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public DashboardApi get() {
    return provideDashboardApi(module);
  }

  public static ServicesModule_ProvideDashboardApiFactory create(ServicesModule module) {
    return new ServicesModule_ProvideDashboardApiFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null, so null is
   * never passed on.
   */
  public static DashboardApi provideDashboardApi(ServicesModule instance) {
    return Objects.requireNonNull(instance.provideDashboardApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
