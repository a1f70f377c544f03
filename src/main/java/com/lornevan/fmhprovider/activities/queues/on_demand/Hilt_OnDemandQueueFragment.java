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

public abstract class Hilt_OnDemandQueueFragment extends BaseFragment implements x6.b_2 {
   private ContextWrapper componentContext;
   /**
    * volatile is needed for the double-checked lock below. Without it, a thread could read a
    * half-built e_2.
    */
   private volatile e_2 componentManager;
   private final Object componentManagerLock = new Object();

   /**
    * Lazily creates one e_2 per fragment. The inner null check stops two racing threads from each
    * creating one.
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
      // Null before the first onAttach, because componentContext is only set in
      // initializeComponentContext.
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
      ((com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandQueueFragment_GeneratedInjector)this.generatedComponent()).injectOnDemandQueueFragment((com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandQueueFragment)this);
   }

   private void initializeComponentContext() {
      // The guard ensures inject() runs at most once per fragment instance, whichever onAttach
      // overload fires.
      if (this.componentContext == null) {
         this.componentContext = new f_2(super.getContext(), this);
         this.inject();
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = this.componentContext;
      // Fails unless nothing is stored yet or e_2.b on the stored wrapper is this activity. The
      // message rules out retained fragments.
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
      // Wraps the parent inflater and this fragment in an f_2, so inflated views use that wrapper.
      return LayoutInflater.from(new f_2(inflater, this));
   }
}
