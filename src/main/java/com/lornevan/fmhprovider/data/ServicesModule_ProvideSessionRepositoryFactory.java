/*
 * Adapts ServicesModule.provideSessionRepository to javax.inject.Provider. get() forwards to the
 * static helper and then to the held module, which constructs a new SessionRepository on every
 * call.
 */
package com.lornevan.fmhprovider.data;

import com.lornevan.fmhprovider.data.repository.SessionRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class ServicesModule_ProvideSessionRepositoryFactory implements Provider {
  private final ServicesModule module;

  public ServicesModule_ProvideSessionRepositoryFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public SessionRepository get() {
    return provideSessionRepository(module);
  }

  public static ServicesModule_ProvideSessionRepositoryFactory create(ServicesModule module) {
    return new ServicesModule_ProvideSessionRepositoryFactory(module);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null, so null never
   * reaches the injection site.
   */
  public static SessionRepository provideSessionRepository(ServicesModule instance) {
    return Objects.requireNonNull(instance.provideSessionRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
