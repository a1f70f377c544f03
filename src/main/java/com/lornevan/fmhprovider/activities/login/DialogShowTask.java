package com.lornevan.fmhprovider.activities.login;

import androidx.appcompat.app.AlertDialog;

/**
 * A {@link Runnable} to show a given {@link AlertDialog.Builder} object. Used to wrap the
 * builder's show call so that it can be run on the UI thread.
 */
public final class DialogShowTask implements Runnable {
    /**
     * The builder is held by reference, so changes made after construction still apply when run
     * executes.
     */
    public final AlertDialog.Builder builder;

    /**
     * @param builder The builder object to show
     */
    public DialogShowTask(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Shows the builder's dialog
     */
    @Override
    public final void run() {
        // Must run on the UI thread; showErrorDialog posts it through runOnUiThread.
        builder.show();
    }
}
