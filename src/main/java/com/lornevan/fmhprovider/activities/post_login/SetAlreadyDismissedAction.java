package com.lornevan.fmhprovider.activities.post_login;

import m7.k_2;

import w7.i_2;

public final class SetAlreadyDismissedAction extends i_2 implements v7.a_2 {
   public final PostLoginActivityHolder owner;

   @Override
   public Object invoke() {
      // Reads owner.activity when invoked, not at construction, so the holder must have a non-null
      // activity then.
      owner.activity.alreadyDismissed = true;
      return k_2.a;
   }

   public SetAlreadyDismissedAction(PostLoginActivityHolder holder) {
      super(0);
      this.owner = holder;
   }
}
