/*
 * Lambda that ViewModelLazy calls to get the factory for LoginViewModel.
 */
package com.lornevan.fmhprovider.activities.login;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginSelectorActivityFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public LoginSelectorActivityFactoryProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Delegates to the activity, whose Hilt base class prefers Hilt's factory.
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
