/*
 * Dialog button listener that cancels the pending logout; it reads the timer field directly, so it
 * never creates a timer when none exists.
 */
package com.lornevan.fmhprovider.utility;

import android.content.DialogInterface;

public final class StopTimerClickListener implements DialogInterface.OnClickListener {
   public static final StopTimerClickListener INSTANCE = new StopTimerClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      LogoutTimer timer = LogoutTimer._instance;
      if (timer != null) {
         timer.stop();
      }

   }
}
