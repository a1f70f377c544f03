/*
 * Keeps one lazily created timer that posts a session-clearing runnable to the main looper after a
 * configurable delay. start records the start time and schedules the logout, stop cancels it, and
 * reset does both so that only one logout stays pending. updateAppTimeout changes the delay and
 * restarts the timer. The Companion also shows the expiry dialog, whose button stops the timer.
 */
package com.lornevan.fmhprovider.utility;

import com.lornevan.fmhprovider.Constants;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

public final class LogoutTimer {
    static LogoutTimer _instance;
    public static final Companion Companion = new Companion();
    /**
     * Delay in milliseconds before logout; updateAppTimeout replaces it.
     */
    private long duration = Constants.MILLIS_IN_TEN_MINUTES;
    /**
     * Also set at construction, so isExpired works before start is first called.
     */
    private long startTime = System.currentTimeMillis();
    private final Handler logoutHandler = new Handler(Looper.getMainLooper());
    private final Runnable logoutCallback = LogoutSessionRunnable.INSTANCE;

    public final long getDuration() {
        return this.duration;
    }

    public final boolean isExpired() {
        // Strictly greater: at exactly duration elapsed it still reports false.
        return System.currentTimeMillis() - this.startTime > this.duration;
    }

    public final void reset() {
        // Removing first keeps the following postDelayed from leaving two logouts scheduled.
        this.stop();
        this.start();
    }

    public final void start() {
        this.startTime = System.currentTimeMillis();
        this.logoutHandler.postDelayed(this.logoutCallback, this.duration);
    }

    public final void stop() {
        this.logoutHandler.removeCallbacks(this.logoutCallback);
    }

    // The Kotlin call forms of the Companion members.
    public static LogoutTimer getInstance() {
        return Companion.getInstance();
    }

    public static void destroyInstance() {
        Companion.destroyInstance();
    }

    public static void updateAppTimeout(int timeoutMinutes) {
        Companion.updateAppTimeout(timeoutMinutes);
    }

    public static final class Companion {

        public final void showAutomaticLogout(AppCompatActivity activity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Message with a single "Ok" button that stops the timer
            builder.setMessage("Your session has expired. You will need to sign in again to begin a new session.");
            builder.setPositiveButton("Ok", StopTimerClickListener.INSTANCE);
            builder.show();
        }

        public final void destroyInstance() {
            LogoutTimer._instance = null;
        }

        public final LogoutTimer getInstance() {
            if (LogoutTimer._instance == null) {
                LogoutTimer._instance = new LogoutTimer();
            }

            return LogoutTimer._instance;
        }

        public final void updateAppTimeout(int timeoutMinutes) {
            // Does nothing when no timer has been created yet, so the new value is not stored
            // anywhere.
            LogoutTimer logoutTimer = LogoutTimer._instance;
            if (logoutTimer != null) {
                logoutTimer.duration = timeoutMinutes * Constants.MILLIS_IN_ONE_MINUTE;
                logoutTimer.reset();
            }
        }

        private Companion() {
        }
    }
}
