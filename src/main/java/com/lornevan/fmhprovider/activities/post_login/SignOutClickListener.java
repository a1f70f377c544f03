/*
 * Shared stateless click handler for sign-out: any tap clears the current session state, with no
 * prompt or confirmation.
 */
package com.lornevan.fmhprovider.activities.post_login;

import android.view.View;

import com.lornevan.fmhprovider.data.services.SessionState;

public final class SignOutClickListener implements View.OnClickListener {
    public static final SignOutClickListener INSTANCE = new SignOutClickListener();

    @Override
    public final void onClick(View it) {
        SessionState.Companion.getInstance().clear();
    }
}
