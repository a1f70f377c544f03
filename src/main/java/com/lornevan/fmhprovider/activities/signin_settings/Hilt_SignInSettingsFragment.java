/*
 * Hilt base class for SignInSettingsFragment that injects the fragment on its first attach.
 * Injection goes through a context wrapper and a lazily built, lock-guarded component manager.
 * Context, inflater and view model factory lookups all pass through Hilt's wrappers.
 */
package com.lornevan.fmhprovider.activities.signin_settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lornevan.fmhprovider.activities.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SignInSettingsFragment extends BaseFragment implements GeneratedComponentManager {
	private ContextWrapper componentContext;

	/**
	 * Read without locking on the fast path, so it is volatile.
	 */
	private volatile FragmentComponentManager componentManager;

	private final Object componentManagerLock = new Object();

	/**
	 * Creates the wrapper from the base context and injects only while componentContext is still
	 * null, so injection happens once per instance.
	 */
	private void initializeComponentContext() {
		if (componentContext == null) {
			componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
			inject();
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Wraps the inflater so that inflated views can reach the fragment's component.
		return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
	}

	public final FragmentComponentManager componentManager() {
		if (componentManager == null) {
			// The check is repeated inside the lock, so at most one manager is ever created.
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	public GeneratedComponentManager generatedComponentManager() {
		return componentManager();
	}

	public FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		// Null before the first attach.
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Falls back to the base class factory only when Hilt provides none.
		ViewModelProvider.Factory hiltVmFactory = DefaultViewModelFactories.getFragmentFactory(this);
		if (hiltVmFactory != null) {
			return hiltVmFactory;
		}

		return super.getDefaultViewModelProviderFactory();
	}

	/**
	 * Fails with ClassCastException unless the component implements
	 * SignInSettingsFragment_GeneratedInjector and this object is a SignInSettingsFragment.
	 */
	public void inject() {
		((SignInSettingsFragment_GeneratedInjector) generatedComponent()).injectSignInSettingsFragment(((SignInSettingsFragment) this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A second attach to a different activity makes checkState throw an IllegalStateException.
		dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
	}
}
