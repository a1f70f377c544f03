package com.lornevan.fmhprovider.activities.post_login.signin_settings;

import com.lornevan.fmhprovider.data.repository.DeviceRepository;

import l7.a_2;

/**
 * Each get() builds a new assisted factory around the same held a_2, and none is cached.
 */
public final class SignInSettingsViewModel_AssistedFactory_Factory implements a_2 {
    private final a_2<DeviceRepository> deviceRepositoryProvider;
    public SignInSettingsViewModel_AssistedFactory_Factory(a_2<DeviceRepository> deviceRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public SignInSettingsViewModel_AssistedFactory get() {
        return newInstance(deviceRepositoryProvider);
    }

    public static SignInSettingsViewModel_AssistedFactory_Factory create(
            a_2<DeviceRepository> deviceRepositoryProvider) {
        return new SignInSettingsViewModel_AssistedFactory_Factory(deviceRepositoryProvider);
    }

    public static SignInSettingsViewModel_AssistedFactory newInstance(
            a_2<DeviceRepository> deviceRepositoryProvider) {
        // The a_2 is passed unresolved, so its get() runs only when a view model is created.
        return new SignInSettingsViewModel_AssistedFactory(deviceRepositoryProvider);
    }
}
