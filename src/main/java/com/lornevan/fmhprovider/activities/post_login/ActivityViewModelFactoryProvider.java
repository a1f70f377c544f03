/*
 * Supplies the hosting activity's default ViewModel factory whenever invoked, so a fragment's lazy
 * ViewModel lookup builds its ViewModel the way the activity would.
 */
package com.lornevan.fmhprovider.activities.post_login;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        // Arity 0, matching Function0's no-argument invoke.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws if the fragment has no host, so invoke must run only while
        // attached.
        ComponentActivity requireActivity = this.fragment.requireActivity();
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
