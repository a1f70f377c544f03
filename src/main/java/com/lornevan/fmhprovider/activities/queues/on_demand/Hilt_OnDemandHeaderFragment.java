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

public abstract class Hilt_OnDemandHeaderFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
   private ContextWrapper componentContext;
   /**
    * volatile pairs with the double-checked lock below, so another thread never sees a partly
    * built FragmentComponentManager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();

   /**
    * Double-checked locking creates at most one FragmentComponentManager per fragment, even under concurrent calls.
    * Later calls skip the lock.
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
      // Returns null until onAttach has created the wrapper. The unwrapped base context is never
      // returned.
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
      ((com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandHeaderFragment_GeneratedInjector)this.generatedComponent()).injectOnDemandHeaderFragment((com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandHeaderFragment)this);
   }

   private void initializeComponentContext() {
      // Wrapping and injection happen once. A second onAttach keeps the first wrapper and does not
      // inject again.
      if (this.componentContext == null) {
         this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
         this.inject();
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = this.componentContext;
      // Re-attaching passes only when FragmentComponentManager.b on the stored wrapper yields this same activity. A
      // fragment kept across activities trips this check.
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
      // Every inflater handed out wraps the parent inflater together with this fragment in an ViewComponentManager.FragmentContextWrapper.
      return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }
}
