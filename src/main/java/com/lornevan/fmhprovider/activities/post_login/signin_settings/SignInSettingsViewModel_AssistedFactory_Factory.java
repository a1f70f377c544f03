package com.lornevan.fmhprovider.activities.post_login.signin_settings;

import com.lornevan.fmhprovider.data.repository.DeviceRepository;

import javax.inject.Provider;

/**
 * Each get() builds a new assisted factory around the same held Provider, and none is cached.
 */
public final class SignInSettingsViewModel_AssistedFactory_Factory implements Provider {
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    public SignInSettingsViewModel_AssistedFactory_Factory(Provider<DeviceRepository> deviceRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public SignInSettingsViewModel_AssistedFactory get() {
        return newInstance(deviceRepositoryProvider);
    }

    public static SignInSettingsViewModel_AssistedFactory_Factory create(
            Provider<DeviceRepository> deviceRepositoryProvider) {
        return new SignInSettingsViewModel_AssistedFactory_Factory(deviceRepositoryProvider);
    }

    public static SignInSettingsViewModel_AssistedFactory newInstance(
            Provider<DeviceRepository> deviceRepositoryProvider) {
        // The Provider is passed unresolved, so its get() runs only when a view model is created.
        return new SignInSettingsViewModel_AssistedFactory(deviceRepositoryProvider);
    }
}
