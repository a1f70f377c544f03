/*
 * Hilt base class for VideoSessionAttachmentsFragment. On attach it wraps the fragment's context
 * and then injects the fragment's fields through the generated component. The component comes from
 * a component manager that is created lazily, once, under a lock. getContext, the layout inflater
 * and the default view model factory are all routed through Hilt's wrappers, so views and view
 * models share that component.
 */
package com.lornevan.fmhprovider.activities.mibevo.children;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lornevan.fmhprovider.activities.base.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_VideoSessionAttachmentsFragment extends BaseDialogFragment implements GeneratedComponentManager {
	private ContextWrapper componentContext;

	/**
	 * The field is volatile so that a manager built under the lock is fully visible to threads
	 * that read it without locking.
	 */
	private volatile FragmentComponentManager componentManager;

	private final Object componentManagerLock = new Object();

	/**
	 * Only the first call creates the wrapper and injects. Later attaches reuse the wrapper and
	 * skip injection, so fields are injected once per instance.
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
		return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
	}

	public final FragmentComponentManager componentManager() {
		if (componentManager == null) {
			// Double-checked locking: the second null test stops two threads that both saw null
			// from each creating a manager.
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

	/**
	 * Returns null until the first attach has set componentContext.
	 */
	@Override
	public Context getContext() {
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt's factory is preferred; the base class factory is used only when Hilt returns none.
		ViewModelProvider.Factory hiltVmFactory = DefaultViewModelFactories.getFragmentFactory(this);
		if (hiltVmFactory != null) {
			return hiltVmFactory;
		}

		return super.getDefaultViewModelProviderFactory();
	}

	/**
	 * Throws ClassCastException unless the generated component implements the injector interface
	 * and this object is a VideoSessionAttachmentsFragment.
	 */
	public void inject() {
		((VideoSessionAttachmentsFragment_GeneratedInjector) generatedComponent()).injectVideoSessionAttachmentsFragment(((VideoSessionAttachmentsFragment) this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If a wrapper already exists, its activity must be the activity now attaching. Otherwise
		// checkState throws with this message.
		dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
	}
}
