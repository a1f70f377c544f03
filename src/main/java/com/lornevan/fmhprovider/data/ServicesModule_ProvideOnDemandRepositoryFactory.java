/*
 * Exposes ServicesModule.provideOnDemandRepository as a javax.inject.Provider. get() delegates to
 * the static helper, which calls the held module each time, so every get() returns a new
 * OnDemandRepository.
 */
package com.lornevan.fmhprovider.data;

import com.lornevan.fmhprovider.data.repository.OnDemandRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class ServicesModule_ProvideOnDemandRepositoryFactory implements Provider {
  private final ServicesModule module;

  public ServicesModule_ProvideOnDemandRepositoryFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public OnDemandRepository get() {
    return provideOnDemandRepository(module);
  }

  public static ServicesModule_ProvideOnDemandRepositoryFactory create(ServicesModule module) {
    return new ServicesModule_ProvideOnDemandRepositoryFactory(module);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null, so callers
   * never receive null.
   */
  public static OnDemandRepository provideOnDemandRepository(ServicesModule instance) {
    return Objects.requireNonNull(instance.provideOnDemandRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
