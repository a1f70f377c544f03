package com.lornevan.fmhprovider.activities.post_login.signin_settings;

import androidx.lifecycle.ViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public interface SignInSettingsViewModel_HiltModule {
    /**
     * Binds the sign-in assisted factory as a ViewModelAssistedFactory for any ViewModel subtype.
     */
    ViewModelAssistedFactory<? extends ViewModel> bind(SignInSettingsViewModel_AssistedFactory factory);
}
