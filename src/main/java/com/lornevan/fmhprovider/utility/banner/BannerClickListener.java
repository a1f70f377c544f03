package com.lornevan.fmhprovider.utility.banner;

import android.view.View;

import m7.k_2;

import v7.a_2;

public final class BannerClickListener implements View.OnClickListener {
    public final BannerDismissAction owner;
    public final String bannerType;

    public BannerClickListener(BannerDismissAction bannerDismissAction, String str) {
        this.owner = bannerDismissAction;
        this.bannerType = str;
    }

    /**
     * Removes banners of this type first, then runs the owner's callback if one is set; whatever
     * the callback returns is discarded.
     */
    @Override
    public final void onClick(View view) {
        this.owner.host.removeBannerByType(this.bannerType);
        a_2 callback = this.owner.callback;
        if (callback != null) {
            k_2 unit = (k_2) callback.invoke();
        }
    }
}
