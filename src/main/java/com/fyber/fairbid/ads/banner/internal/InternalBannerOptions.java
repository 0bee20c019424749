/*
 * A mutable holder for one banner request's size, position, adaptiveness, container and refresh
 * mode. BannerView keeps one per view and reads only the refresh mode to decide whether to
 * schedule the next ad. equalsExceptPositionOrContainer compares only the fields that change the
 * ad itself.
 */
package com.fyber.fairbid.ads.banner.internal;

import android.view.ViewGroup;

import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.BannerSize;

/**
 * The banner options the SDK keeps for a banner request.
 */
public class InternalBannerOptions {

    /**
     * Defaults to SMART, with position 80 and no container until the setters change them.
     */
    private BannerSize bannerSize = BannerSize.SMART;
    private int position = 80;
    private boolean isAdaptive;
    private ViewGroup container;
    /**
     * With AUTO, BannerView schedules a refresh after every display result; any other mode
     * schedules none.
     */
    private BannerOptions.RefreshMode refreshMode = BannerOptions.RefreshMode.AUTO;

    public BannerOptions.RefreshMode getRefreshMode() {
        return refreshMode;
    }

    public void setRefreshMode(BannerOptions.RefreshMode refreshMode) {
        this.refreshMode = refreshMode;
    }

    public BannerSize getBannerSize() {
        return bannerSize;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isAdaptive() {
        return isAdaptive;
    }

    public void setAdaptive(boolean adaptive) {
        isAdaptive = adaptive;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /** True when both options ask for the same banner (size, adaptiveness, refresh), wherever it goes. */
    public boolean equalsExceptPositionOrContainer(InternalBannerOptions other) {
        // A null other gives false; two option sets that differ only in container or position
        // compare equal.
        return other != null && bannerSize == other.bannerSize && isAdaptive == other.isAdaptive
                && refreshMode == other.refreshMode;
    }
}
