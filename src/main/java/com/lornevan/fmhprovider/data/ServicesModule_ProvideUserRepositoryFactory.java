/*
 * Exposes ServicesModule.provideUserRepository as a javax.inject.Provider. get() delegates to the
 * static helper, which calls the held module each time, so every get() returns a new
 * UserRepository.
 */
package com.lornevan.fmhprovider.data;

import com.lornevan.fmhprovider.data.repository.UserRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class ServicesModule_ProvideUserRepositoryFactory implements Provider {
  private final ServicesModule module;

  public ServicesModule_ProvideUserRepositoryFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(module);
  }

  public static ServicesModule_ProvideUserRepositoryFactory create(ServicesModule module) {
    return new ServicesModule_ProvideUserRepositoryFactory(module);
  }

  /**
   * A null result from the module throws NullPointerException with the message below, so null is
   * never passed on.
   */
  public static UserRepository provideUserRepository(ServicesModule instance) {
    return Objects.requireNonNull(instance.provideUserRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
