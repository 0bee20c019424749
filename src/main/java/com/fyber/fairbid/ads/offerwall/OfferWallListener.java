package com.fyber.fairbid.ads.offerwall;

/**
 * Told what happens to the offer wall the app shows, by placement id (null for the default one).
 */
public interface OfferWallListener {
    void onShow(String placementId);

    void onShowError(String placementId, OfferWallError error);

    void onClose(String placementId);
}
