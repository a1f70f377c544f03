package com.lornevan.fmhprovider.activities.post_login.signin_settings;

import androidx.lifecycle.ViewModel;

import v0.b_2;

public interface SignInSettingsViewModel_HiltModule {
    /**
     * Binds the sign-in assisted factory as a b_2 for any ViewModel subtype.
     */
    b_2<? extends ViewModel> bind(SignInSettingsViewModel_AssistedFactory factory);
}
