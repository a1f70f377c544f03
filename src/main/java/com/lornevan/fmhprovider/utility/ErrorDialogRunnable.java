/*
 * Builds and shows a warning dialog with a message and one or two buttons, and reports the chosen
 * button to a Boolean callback. RetrofitErrorHandler posts it to the main looper, so the dialog is
 * built on the main thread.
 */
package com.lornevan.fmhprovider.utility;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.lornevan.fmhprovider.R;

import kotlin.jvm.functions.Function1;

public final class ErrorDialogRunnable implements Runnable {
   public ErrorDialogRunnable(Activity activity, int messageRes, int positiveRes, Function1 callback, Integer negativeRes) {
      this.activity = activity;
      this.messageRes = messageRes;
      this.positiveRes = positiveRes;
      this.callback = callback;
      this.negativeRes = negativeRes;
   }

   @Override
   public final void run() {
      // Warning dialog: the positive button reports true, the optional negative button false
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setTitle(R.string.warning);
      builder.setMessage(this.messageRes);
      builder.setPositiveButton(this.positiveRes, new DialogInterface.OnClickListener() {
         @Override
         public final void onClick(DialogInterface dialog, int which) {
            ErrorDialogRunnable.this.callback.invoke(true);
         }
      });
      // With no negative resource the dialog has only the positive button, so the callback can
      // only receive true.
      if (this.negativeRes != null) {
         builder.setNegativeButton(this.negativeRes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
               ErrorDialogRunnable.this.callback.invoke(false);
            }
         });
      }

      // Dismissing the dialog without pressing a button calls neither listener, so the callback is
      // not invoked.
      builder.show();
   }

   public final Activity activity;
   public final int messageRes;
   public final int positiveRes;
   public final Function1 callback;
   public final Integer negativeRes;
}
