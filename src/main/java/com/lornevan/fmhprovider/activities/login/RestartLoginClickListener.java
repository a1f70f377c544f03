package com.lornevan.fmhprovider.activities.login;

import android.content.DialogInterface;

/**
 * A {@link DialogInterface.OnClickListener} which restarts the login selector and
 * dismisses the dialog.
 */
public final class RestartLoginClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity host;

    /**
     * @param host The {@link LoginActivity} that restarts the login selector
     */
    public RestartLoginClickListener(LoginActivity host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The restart is requested first, so the dialog stays open until the selector restart has
        // been issued. The dialog is dismissed only after that call returns.
        LoginSelectorActivity.Companion.restartLoginSelectorActivity(host, false);
        dialog.dismiss();
    }
}
