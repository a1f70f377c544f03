package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import androidx.fragment.app.o_2;

import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity;
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitProvider;

import m7.k_2;
import v7.l_2;
import w7.i_2;

/**
 * Runs when a provider is picked: stores it, then leaves the picker.
 */
public final class ProviderSelectedHandler extends i_2 implements l_2 {
    public final ProviderSelectionHandler handler;

    @Override
    public Object invoke(Object o) {
        VirtualVisitProvider provider = (VirtualVisitProvider) o;
        // The view model is updated before dismissing, so the choice is recorded even though the
        // screen closes.
        this.handler.fragment.getViewModel().updateProvider$FMHProviders_release(provider);
        if (this.handler.fragment.getShowsDialog()) {
            this.handler.fragment.dismiss();
        } else {
            o_2 activity = this.handler.fragment.getActivity();
            // Any host other than PostLoginActivity, or no host at all, leaves the screen open
            // after the update.
            if (!(activity instanceof PostLoginActivity)) {
                activity = null;
            }

            PostLoginActivity postLoginActivity = (PostLoginActivity) activity;
            if (postLoginActivity != null) {
                postLoginActivity.onBackPressed();
            }
        }

        return k_2.a;
    }

    public ProviderSelectedHandler(ProviderSelectionHandler handler) {
        super(1);
        this.handler = handler;
    }
}
