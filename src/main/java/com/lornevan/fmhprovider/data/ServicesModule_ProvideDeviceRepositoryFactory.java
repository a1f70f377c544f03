/*
 * Adapts ServicesModule.provideDeviceRepository to javax.inject.Provider. get() forwards through
 * the static helper to the held module, and because the module constructs a new repository on
 * every call, each get() returns a new DeviceRepository.
 */
package com.lornevan.fmhprovider.data;

import com.lornevan.fmhprovider.data.repository.DeviceRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class ServicesModule_ProvideDeviceRepositoryFactory implements Provider {
  private final ServicesModule module;

  public ServicesModule_ProvideDeviceRepositoryFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public DeviceRepository get() {
    return provideDeviceRepository(module);
  }

  public static ServicesModule_ProvideDeviceRepositoryFactory create(ServicesModule module) {
    return new ServicesModule_ProvideDeviceRepositoryFactory(module);
  }

  /**
   * A null result from the module fails here with NullPointerException and the message below.
   */
  public static DeviceRepository provideDeviceRepository(ServicesModule instance) {
    return Objects.requireNonNull(instance.provideDeviceRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
