/*
 * Adapts a no-argument close action to the one-argument Boolean callback that dialog buttons
 * report to; the Boolean is cast and then ignored, so every button runs the same action.
 */
package com.lornevan.fmhprovider.utility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DialogCloseCallback extends Lambda implements Function1 {
   public DialogCloseCallback(Function0 onDialogClose) {
      super(1);
      this.onDialogClose = onDialogClose;
   }

   @Override
   public Object invoke(Object value) {
      this.invoke(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void invoke(boolean it) {
      this.onDialogClose.invoke();
   }

   public final Function0 onDialogClose;
}
