/*
 * Builds PostLoginViewModel from the SavedStateHandle passed in at creation plus the device and
 * session repositories. The providers are read on each create call, so each ViewModel gets
 * whatever instances the providers return at that moment rather than ones fixed when the factory
 * was built.
 */
package com.lornevan.fmhprovider.activities.post_login;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.lornevan.fmhprovider.data.repository.DeviceRepository;
import com.lornevan.fmhprovider.data.repository.SessionRepository;

import javax.inject.Provider;

public final class PostLoginViewModel_AssistedFactory implements ViewModelAssistedFactory<PostLoginViewModel> {
    private final Provider<DeviceRepository> deviceRepository;
    private final Provider<SessionRepository> sessionRepository;

    public PostLoginViewModel_AssistedFactory(Provider<DeviceRepository> deviceRepository, Provider<SessionRepository> sessionRepository) {
        this.deviceRepository = deviceRepository;
        this.sessionRepository = sessionRepository;
    }

    @Override
    public PostLoginViewModel create(SavedStateHandle savedStateHandle) {
        // Argument order must match PostLoginViewModel's constructor: state handle, then device
        // repository, then session repository.
        return new PostLoginViewModel(savedStateHandle, this.deviceRepository.get(), this.sessionRepository.get());
    }
}
