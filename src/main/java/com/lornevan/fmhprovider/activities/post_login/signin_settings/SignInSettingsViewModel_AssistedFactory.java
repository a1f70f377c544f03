package com.lornevan.fmhprovider.activities.post_login.signin_settings;

import androidx.lifecycle.SavedStateHandle;

import com.lornevan.fmhprovider.data.repository.DeviceRepository;

import l7.a_2;

import v0.b_2;

public final class SignInSettingsViewModel_AssistedFactory implements b_2<SignInSettingsViewModel>  {
    private final a_2<DeviceRepository> deviceRepository;

    public SignInSettingsViewModel_AssistedFactory(a_2<DeviceRepository> deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    /**
     * The SavedStateHandle is ignored. get() runs on the held a_2 for every view model created,
     * not once when this factory is built.
     */
    @Override
    public SignInSettingsViewModel create(SavedStateHandle handle) {
        return new SignInSettingsViewModel(deviceRepository.get());
    }
}
