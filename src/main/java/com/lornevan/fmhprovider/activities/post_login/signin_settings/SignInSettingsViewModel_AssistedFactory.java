package com.lornevan.fmhprovider.activities.post_login.signin_settings;

import androidx.lifecycle.SavedStateHandle;

import com.lornevan.fmhprovider.data.repository.DeviceRepository;

import javax.inject.Provider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class SignInSettingsViewModel_AssistedFactory implements ViewModelAssistedFactory<SignInSettingsViewModel>  {
    private final Provider<DeviceRepository> deviceRepository;

    public SignInSettingsViewModel_AssistedFactory(Provider<DeviceRepository> deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    /**
     * The SavedStateHandle is ignored. get() runs on the held Provider for every view model created,
     * not once when this factory is built.
     */
    @Override
    public SignInSettingsViewModel create(SavedStateHandle handle) {
        return new SignInSettingsViewModel(deviceRepository.get());
    }
}
