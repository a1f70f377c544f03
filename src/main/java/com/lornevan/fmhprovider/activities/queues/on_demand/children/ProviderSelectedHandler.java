/*
 * Callback run with the provider picked in a PagedProviderSearchFragment. It first stores the
 * choice in the fragment's view model and then closes the fragment. If the fragment is shown as a
 * dialog it is dismissed; if it is hosted in a PostLoginActivity, a back press closes it.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import androidx.fragment.app.FragmentActivity;

import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity;
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProviderSelectedHandler extends Lambda<Unit> implements Function1<VirtualVisitProvider, Unit> {
    public final PagedProviderSearchFragment fragment;

    @Override
    public Unit invoke(VirtualVisitProvider provider) {
        this.fragment.getViewModel().updateProvider$FMHProviders_release(provider);
        if (this.fragment.getShowsDialog()) {
            this.fragment.dismiss();
        } else {
            FragmentActivity activity = this.fragment.getActivity();
            // Any other host activity gets no back press, so the fragment stays on screen after
            // the choice is saved.
            if (activity instanceof PostLoginActivity) {
                activity.onBackPressed();
            }
        }

        return Unit.INSTANCE;
    }

    public ProviderSelectedHandler(PagedProviderSearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
