package com.lornevan.fmhprovider.activities.queues.on_demand;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lornevan.fmhprovider.activities.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_OnDemandQueueFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
   private ContextWrapper componentContext;
   /**
    * volatile is needed for the double-checked lock below. Without it, a thread could read a
    * half-built FragmentComponentManager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();

   /**
    * Lazily creates one FragmentComponentManager per fragment. The inner null check stops two racing threads from each
    * creating one.
    */
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Null before the first onAttach, because componentContext is only set in
      // initializeComponentContext.
      return this.componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Prefer the injected factory, otherwise fall back to the fragment's default one.
      ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
      if (factory != null) {
         return factory;
      }
      return super.getDefaultViewModelProviderFactory();
   }

   public void inject() {
      ((com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandQueueFragment_GeneratedInjector)this.generatedComponent()).injectOnDemandQueueFragment((com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandQueueFragment)this);
   }

   private void initializeComponentContext() {
      // The guard ensures inject() runs at most once per fragment instance, whichever onAttach
      // overload fires.
      if (this.componentContext == null) {
         this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
         this.inject();
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = this.componentContext;
      // Fails unless nothing is stored yet or FragmentComponentManager.b on the stored wrapper is this activity. The
      // message rules out retained fragments.
      dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Wraps the parent inflater and this fragment in an ViewComponentManager.FragmentContextWrapper, so inflated views use that wrapper.
      return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }
}
