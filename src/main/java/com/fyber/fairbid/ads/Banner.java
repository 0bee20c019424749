/*
 * Forwards banner calls to the mediation manager found by Interstitial.manager(), with the
 * placement id parsed as an int. When the SDK has not been started, it does nothing beyond that
 * method's error log. ListenerCallbacks turns the manager's generic ad callbacks into
 * BannerListener calls: no-fill and show failure both become onError, and hide and completion are
 * dropped.
 */
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.request.MediationRequest;

/**
 * Banner placements: show one where the options place it (a container of the app, or the top or
 * bottom of the activity), destroy it, and the listener. A shown banner refreshes itself unless its
 * refresh mode is manual.
 */
public final class Banner {

    private Banner() {
    }

    /**
     * Before the SDK has started the manager is null, so the listener is never registered and must
     * be set again once the SDK is running.
     */
    public static void setBannerListener(BannerListener listener) {
        MediationManager manager = Interstitial.manager();
        if (manager != null) {
            manager.setCallbacks(Constants.AdType.BANNER, new ListenerCallbacks(listener));
        }
    }

    /**
     * Uses a fresh BannerOptions with nothing set, so no position, container, size or refresh mode
     * is chosen by the caller.
     */
    public static void show(String placementId, Activity activity) {
        show(placementId, new BannerOptions(), activity);
    }

    public static void show(String placementId, BannerOptions options, Activity activity) {
        MediationManager manager = Interstitial.manager();
        if (manager != null) {
            // Integer.parseInt throws NumberFormatException for an id such as "12a". The options
            // are attached to the request before the manager receives it.
            MediationRequest request = new MediationRequest(Constants.AdType.BANNER, Integer.parseInt(placementId));
            request.setInternalBannerOptions(options.getInternalOptions());
            manager.showBanner(activity, request);
        }
    }

    public static void destroy(String placementId) {
        MediationManager manager = Interstitial.manager();
        if (manager != null) {
            manager.destroyBanner(Integer.parseInt(placementId));
        }
    }

    public static final class ListenerCallbacks implements MediationManager.Callbacks {
        private final BannerListener listener;

        public ListenerCallbacks(BannerListener listener) {
            this.listener = listener;
        }

        @Override
        public void onRequestStart(String placementId) {
            listener.onRequestStart(placementId);
        }

        @Override
        public void onAvailable(String placementId) {
            listener.onLoad(placementId);
        }

        @Override
        public void onUnavailable(String placementId) {
            // BannerListener has no unavailable callback, so no fill reaches the app as an error
            // carrying RequestFailure.NO_FILL.
            listener.onError(placementId, new BannerError("No fill", RequestFailure.NO_FILL));
        }

        @Override
        public void onShow(String placementId, ImpressionData impressionData) {
            listener.onShow(placementId, impressionData);
        }

        @Override
        public void onShowFailure(String placementId, ImpressionData impressionData) {
            // The impression data is dropped here, and a failed show reports
            // RequestFailure.UNAVAILABLE.
            listener.onError(placementId, new BannerError("The banner could not be shown", RequestFailure.UNAVAILABLE));
        }

        @Override
        public void onClick(String placementId) {
            listener.onClick(placementId);
        }

        /**
         * BannerListener has no hide or completion callback, so both events are ignored.
         */
        @Override
        public void onHide(String placementId) {
        }

        @Override
        public void onCompletion(String placementId, boolean userRewarded) {
        }
    }
}
