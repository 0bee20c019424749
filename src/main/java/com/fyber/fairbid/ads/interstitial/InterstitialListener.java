/*
 * Callbacks for interstitial placements, keyed by placement id; only onShow and onShowFailure also
 * carry impression data.
 */
package com.fyber.fairbid.ads.interstitial;

import com.fyber.fairbid.ads.ImpressionData;

/**
 * Told of what happens to the interstitial placements.
 */
public interface InterstitialListener {
    void onShow(String placementId, ImpressionData impressionData);

    void onClick(String placementId);

    void onHide(String placementId);

    void onShowFailure(String placementId, ImpressionData impressionData);

    void onAvailable(String placementId);

    void onUnavailable(String placementId);

    void onRequestStart(String placementId);
}
