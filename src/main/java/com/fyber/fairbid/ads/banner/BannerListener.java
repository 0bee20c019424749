package com.fyber.fairbid.ads.banner;

import com.fyber.fairbid.ads.ImpressionData;

/**
 * Told what happens to the app's banners, by placement id.
 */
public interface BannerListener {
    void onError(String placementId, BannerError error);

    void onLoad(String placementId);

    void onShow(String placementId, ImpressionData impressionData);

    void onClick(String placementId);

    void onRequestStart(String placementId);
}
