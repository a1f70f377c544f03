/*
 * A no-argument Kotlin function that tells the owning OnDemandQueueFragment's queue view model to
 * start refreshing the queue, then returns Unit.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class RefreshQueueAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
   public final OnDemandQueueFragment owner;

   @Override
   public Unit invoke() {
      // The view model is looked up each time invoke runs, not when the action is constructed.
      owner.getQueueViewModel$FMHProviders_release().startRefreshingQueue();
      return Unit.INSTANCE;
   }

   public RefreshQueueAction(OnDemandQueueFragment host) {
      super(0);
      this.owner = host;
   }
}
