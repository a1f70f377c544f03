/*
 * Shared runnable that clears the singleton session state; the logout timer posts it when its
 * delay elapses.
 */
package com.lornevan.fmhprovider.utility;

import com.lornevan.fmhprovider.data.services.SessionState;

public final class LogoutSessionRunnable implements Runnable {
   public static final LogoutSessionRunnable INSTANCE = new LogoutSessionRunnable();

   @Override
   public final void run() {
      SessionState.Companion.getInstance().clear();
   }
}
