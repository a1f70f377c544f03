/*
 * A no-argument Kotlin function that, when invoked, sets the already-dismissed flag to true on the
 * PostLoginActivity it was built with, then returns Unit.
 */
package com.lornevan.fmhprovider.activities.post_login;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class SetAlreadyDismissedAction extends Lambda implements kotlin.jvm.functions.Function0 {
   public final PostLoginActivity owner;

   @Override
   public Object invoke() {
      owner.setAlreadyDismissed$FMHProviders_release(true);
      return Unit.INSTANCE;
   }

   public SetAlreadyDismissedAction(PostLoginActivity holder) {
      // An arity of 0 tells the Lambda base that invoke takes no arguments.
      super(0);
      this.owner = holder;
   }
}
