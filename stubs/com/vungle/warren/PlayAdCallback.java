// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android, not served here): events of a played ad.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {
    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean isCtaClicked);

    void onAdEnd(String placementId);

    void onAdClick(String placementId);

    void onAdRewarded(String placementId);

    void onAdLeftApplication(String placementId);

    void onError(String placementId, VungleException exception);

    void onAdViewed(String placementId);

    /** The id of the creative about to play. */
    void creativeId(String creativeId);
}
