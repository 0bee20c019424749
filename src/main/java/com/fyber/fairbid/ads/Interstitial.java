/*
 * Public entry points for interstitial placements. Each method looks up the mediation manager
 * through manager(), parses the placement id as an int and forwards the call with
 * AdType.INTERSTITIAL. When the SDK has not started, it does nothing or returns false or null
 * instead. ListenerCallbacks adapts the manager's callbacks to an InterstitialListener, and
 * manager() is package-visible so Banner and Rewarded reuse it.
 */
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.FairBid;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.MediationManager;

/**
 * Interstitial placements: request, availability, show and the listener.
 */
public final class Interstitial {

    private Interstitial() {
    }

    /**
     * The listener is registered only when the SDK has started; one set before start is lost.
     */
    public static void setInterstitialListener(InterstitialListener listener) {
        MediationManager manager = manager();
        if (manager != null) {
            manager.setCallbacks(Constants.AdType.INTERSTITIAL, new ListenerCallbacks(listener));
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException on an id such as "12a", and the request then
     * never reaches the manager.
     */
    public static void request(String placementId) {
        MediationManager manager = manager();
        if (manager != null) {
            manager.request(Constants.AdType.INTERSTITIAL, Integer.parseInt(placementId));
        }
    }

    /**
     * Returns false before the SDK has started. Because && short-circuits, the id is not parsed in
     * that case.
     */
    public static boolean isAvailable(String placementId) {
        MediationManager manager = manager();
        return manager != null && manager.isAvailable(Constants.AdType.INTERSTITIAL, Integer.parseInt(placementId));
    }

    public static void show(String placementId, Activity activity) {
        MediationManager manager = manager();
        if (manager != null) {
            manager.show(Constants.AdType.INTERSTITIAL, Integer.parseInt(placementId), activity);
        }
    }

    /**
     * Unlike request and show, this passes only the parsed id, with no ad type.
     */
    public static void disableAutoRequesting(String placementId) {
        MediationManager manager = manager();
        if (manager != null) {
            manager.disableAutoRequesting(Integer.parseInt(placementId));
        }
    }

    public static void enableAutoRequesting(String placementId) {
        MediationManager manager = manager();
        if (manager != null) {
            manager.enableAutoRequesting(Integer.parseInt(placementId));
        }
    }

    /**
     * Null before the SDK has started; otherwise whatever the manager returns for this
     * interstitial placement.
     */
    public static ImpressionData getImpressionData(String placementId) {
        MediationManager manager = manager();
        return manager == null ? null
                : manager.getImpressionData(Constants.AdType.INTERSTITIAL, Integer.parseInt(placementId));
    }

    /** Tells the SDK that its bid for this placement lost elsewhere; the fill is dropped. */
    public static void notifyLoss(String placementId, LossNotificationReason reason) {
        MediationManager manager = manager();
        if (manager != null) {
            // The reason is only logged, and the cached placement is removed the same way for
            // every reason.
            Logger.debug("Interstitial - loss notified for " + placementId + ": " + reason);
            manager.getPlacementsHandler().removeCachedPlacement(Integer.parseInt(placementId), Constants.AdType.INTERSTITIAL);
        }
    }

    /**
     * Looks up the FairBid singleton on every call rather than keeping the manager, so calls made
     * after start find it. Before start it logs an error and returns null.
     */
    static MediationManager manager() {
        FairBid sdk = FairBid.getInstance();
        if (sdk == null) {
            Logger.error("FairBid - the SDK has not been started");
            return null;
        }
        return sdk.mediationManager;
    }

    public static final class ListenerCallbacks implements MediationManager.Callbacks {
        private final InterstitialListener listener;

        public ListenerCallbacks(InterstitialListener listener) {
            this.listener = listener;
        }

        @Override
        public void onRequestStart(String placementId) {
            listener.onRequestStart(placementId);
        }

        @Override
        public void onAvailable(String placementId) {
            listener.onAvailable(placementId);
        }

        @Override
        public void onUnavailable(String placementId) {
            listener.onUnavailable(placementId);
        }

        @Override
        public void onShow(String placementId, ImpressionData impressionData) {
            listener.onShow(placementId, impressionData);
        }

        @Override
        public void onShowFailure(String placementId, ImpressionData impressionData) {
            listener.onShowFailure(placementId, impressionData);
        }

        @Override
        public void onClick(String placementId) {
            listener.onClick(placementId);
        }

        @Override
        public void onHide(String placementId) {
            listener.onHide(placementId);
        }

        /**
         * Completion is not forwarded to the interstitial listener.
         */
        @Override
        public void onCompletion(String placementId, boolean userRewarded) {
        }
    }
}
