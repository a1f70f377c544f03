/*
 * Exposes ServicesModule.provideScheduledRepository through javax.inject.Provider. get() calls the
 * static helper, which asks the held module each time, so every get() returns a new
 * ScheduledRepository.
 */
package com.lornevan.fmhprovider.data;

import com.lornevan.fmhprovider.data.repository.ScheduledRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class ServicesModule_ProvideScheduledRepositoryFactory implements Provider {
  private final ServicesModule module;

  public ServicesModule_ProvideScheduledRepositoryFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public ScheduledRepository get() {
    return provideScheduledRepository(module);
  }

  public static ServicesModule_ProvideScheduledRepositoryFactory create(ServicesModule module) {
    return new ServicesModule_ProvideScheduledRepositoryFactory(module);
  }

  /**
   * A null result from the module throws NullPointerException with the message below, so a null
   * repository never reaches the caller.
   */
  public static ScheduledRepository provideScheduledRepository(ServicesModule instance) {
    return Objects.requireNonNull(instance.provideScheduledRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
