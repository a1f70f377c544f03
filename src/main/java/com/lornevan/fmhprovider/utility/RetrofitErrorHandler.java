/*
 * Shows warning dialogs for failed requests unless the activity is a BaseActivity reporting the
 * network as down. Both entry points post an ErrorDialogRunnable to the main looper, so they can
 * be called from any thread. The generic prompt has one OK button that runs the close action,
 * while the retry prompt passes the chosen button's Boolean to the caller.
 */
package com.lornevan.fmhprovider.utility;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.activities.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RetrofitErrorHandler {
   public static final RetrofitErrorHandler INSTANCE = new RetrofitErrorHandler();

   private RetrofitErrorHandler() {
   }

   private final void getDialog(Activity context, int messageRes, int positiveRes, Integer negativeRes, Function1<? super Boolean, Unit> callback) {
      (new Handler(Looper.getMainLooper())).post(new ErrorDialogRunnable(context, messageRes, positiveRes, callback, negativeRes));
   }

   public final void handleErrorWithGenericPrompt(Activity context, Function0<Unit> onDialogClose) {
      // When the prompt is skipped, onDialogClose is never called.
      if (context instanceof BaseActivity && ((BaseActivity)context).isNetworkDown()) {
         // No prompt while the network is down
      } else {
         this.getDialog(context, R.string.generic_error_message, R.string.ok, null, new DialogCloseCallback(onDialogClose));
      }
   }

   public final void handleErrorWithRetryPrompt(Activity context, int messageRes, int positiveRes, int negativeRes, Function1<? super Boolean, Unit> retryCallback) {
      if (context instanceof BaseActivity && ((BaseActivity)context).isNetworkDown()) {
         // No prompt while the network is down
      } else {
         this.getDialog(context, messageRes, positiveRes, negativeRes, retryCallback);
      }
   }
}
