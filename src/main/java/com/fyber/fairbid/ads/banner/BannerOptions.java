package com.fyber.fairbid.ads.banner;

import android.view.ViewGroup;

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;

/**
 * How a banner is to be shown: its size, where (at the top or bottom of the screen, or in a view
 * of the app's) and whether the SDK refreshes it.
 */
public class BannerOptions {

    public enum RefreshMode {
        AUTO, MANUAL
    }

    private final InternalBannerOptions internalOptions = new InternalBannerOptions();

    public BannerOptions placeAtTheTop() {
        internalOptions.setPosition(48);
        return this;
    }

    public BannerOptions placeAtTheBottom() {
        internalOptions.setPosition(80);
        return this;
    }

    public BannerOptions placeInContainer(ViewGroup container) {
        internalOptions.setContainer(container);
        return this;
    }

    public BannerOptions setRefreshMode(RefreshMode refreshMode) {
        internalOptions.setRefreshMode(refreshMode);
        return this;
    }

    public BannerOptions withSize(BannerSize bannerSize) {
        internalOptions.setBannerSize(bannerSize);
        return this;
    }

    public BannerOptions setAdaptive(boolean adaptive) {
        internalOptions.setAdaptive(adaptive);
        return this;
    }

    public InternalBannerOptions getInternalOptions() {
        return internalOptions;
    }
}
