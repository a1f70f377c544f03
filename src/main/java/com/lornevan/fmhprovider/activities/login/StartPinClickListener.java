package com.lornevan.fmhprovider.activities.login;

import android.view.View;

/**
 * Starts the PIN login when clicked
 */
public final class StartPinClickListener implements View.OnClickListener {
    /**
     * The handler is kept only to reach its owning LoginSelectorActivity through this$0 when the
     * click happens.
     */
    public final LoginSelectorActivity$PinLoginHandler host;

    /**
     * @param host The handler whose owning {@link LoginSelectorActivity} starts the PIN login
     */
    public StartPinClickListener(LoginSelectorActivity$PinLoginHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Start the login PIN
        host.this$0.startLoginPIN();
    }
}
