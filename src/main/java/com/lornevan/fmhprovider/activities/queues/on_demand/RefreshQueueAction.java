package com.lornevan.fmhprovider.activities.queues.on_demand;

import m7.k_2;

import w7.i_2;

public final class RefreshQueueAction extends i_2 implements v7.a_2 {
   public final OnDemandQueueFragmentHost owner;

   @Override
   public Object invoke() {
      // The fragment and its view model are looked up at call time, so both must exist when this
      // is invoked.
      owner.fragment.getQueueViewModel().startRefreshingQueue();
      return k_2.a;
   }

   public RefreshQueueAction(OnDemandQueueFragmentHost host) {
      super(0);
      this.owner = host;
   }
}
