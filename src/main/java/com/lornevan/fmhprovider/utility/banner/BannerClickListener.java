/*
 * Click handler for a banner. Each click first asks the owning presenter to remove every banner of
 * this listener's type. It then runs the presenter's optional click callback, and skips the
 * callback when none is set.
 */
package com.lornevan.fmhprovider.utility.banner;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class BannerClickListener implements View.OnClickListener {
    public final BannerPresenter owner;
    public final String bannerType;

    public BannerClickListener(BannerPresenter bannerPresenter, String bannerType) {
        this.owner = bannerPresenter;
        this.bannerType = bannerType;
    }

    @Override
    public final void onClick(View view) {
        this.owner.removeBannerByType(this.bannerType);
        Function0<Unit> callback = this.owner.getBannerClickListener();
        if (callback != null) {
            callback.invoke();
        }
    }
}
