package com.lornevan.fmhprovider.activities.login;

import android.view.View;

/**
 * Starts the PIN login when clicked
 */
public final class StartPinClickListener implements View.OnClickListener {
    public final LoginSelectorActivity host;

    /**
     * @param host The {@link LoginSelectorActivity} that starts the PIN login
     */
    public StartPinClickListener(LoginSelectorActivity host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Start the login PIN
        host.startLoginPIN();
    }
}
