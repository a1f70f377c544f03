/*
 * Timber tree that sends only warnings and errors (Android log priorities 5 and 6) to the
 * application's crash reporter, with priority, tag and message as custom keys, then records the
 * throwable.
 */
package com.lornevan.fmhprovider.utility;

import com.lornevan.fmhprovider.BaseApplication;

import timber.log.Timber;

public final class ReleaseLogging extends Timber.Tree {
    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        if (priority == 6 || priority == 5) {
            if (t == null) {
                // Without a throwable, the message is wrapped in a new exception so it can still
                // be recorded.
                t = new Exception(message);
            }

            BaseApplication.Companion.getMInstance().getCrashlytics().setCustomKey("Priority", Integer.toString(priority));
            BaseApplication.Companion.getMInstance().getCrashlytics().setCustomKey("Tag", tag != null ? tag : "");
            BaseApplication.Companion.getMInstance().getCrashlytics().setCustomKey("Message", message);
            BaseApplication.Companion.getMInstance().getCrashlytics().recordException(t);
        }

    }
}
