package com.lornevan.fmhprovider.activities.queues.on_demand;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lornevan.fmhprovider.activities.base.BaseFragment;

import v6.e_2;
import v6.f_2;

public abstract class Hilt_OnDemandHeaderFragment extends BaseFragment implements x6.b_2 {
   private ContextWrapper componentContext;
   /**
    * volatile pairs with the double-checked lock below, so another thread never sees a partly
    * built e_2.
    */
   private volatile e_2 componentManager;
   private final Object componentManagerLock = new Object();

   /**
    * Double-checked locking creates at most one e_2 per fragment, even under concurrent calls.
    * Later calls skip the lock.
    */
   public final e_2 componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public e_2 createComponentManager() {
      return new e_2(this);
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
      ViewModelProvider.Factory factory = u6.a_2.c(this);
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
         this.componentContext = new f_2(super.getContext(), this);
         this.inject();
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = this.componentContext;
      // Re-attaching passes only when e_2.b on the stored wrapper yields this same activity. A
      // fragment kept across activities trips this check.
      b5.j_2.v(wrappedContext == null || e_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
      // Every inflater handed out wraps the parent inflater together with this fragment in an f_2.
      return LayoutInflater.from(new f_2(inflater, this));
   }
}
