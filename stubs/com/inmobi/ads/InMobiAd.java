// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads, not served here): what its interstitial and banner
// share. A placement's ad is fetched and loaded at once (or answers no fill while a test has set it); load() does both
// steps, the preload manager one each.
package com.inmobi.ads;

import java.util.Map;

import adstandin.AdScreen;

abstract class InMobiAd {
    final long placementId;
    private boolean fetched;
    boolean loaded;
    Map<String, String> extras;

    InMobiAd(long placementId) {
        this.placementId = placementId;
    }

    abstract void onFetched(AdMetaInfo info);

    abstract void onFetchFailed(InMobiAdRequestStatus status);

    abstract void onLoaded(AdMetaInfo info);

    abstract void onLoadFailed(InMobiAdRequestStatus status);

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void load() {
        AdScreen.post(() -> {
            if (fetch()) finishLoad();
        });
    }

    public PreloadManager getPreloadManager() {
        return new PreloadManager() {
            @Override
            public void preload() {
                AdScreen.post(() -> fetch());
            }

            @Override
            public void load() {
                AdScreen.post(() -> {
                    if (fetched) finishLoad();
                    else onLoadFailed(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.AD_NOT_SET, "Nothing was preloaded"));
                });
            }
        };
    }

    private boolean fetch() {
        if (AdScreen.isNoFill("InMobi")) {
            InMobiAdRequestStatus status = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL, "No fill");
            onFetchFailed(status);
            onLoadFailed(status);
            return false;
        }
        fetched = true;
        onFetched(info());
        return true;
    }

    private void finishLoad() {
        fetched = false;
        loaded = true;
        onLoaded(info());
    }

    AdMetaInfo info() {
        return new AdMetaInfo("inmobi-" + placementId);
    }
}
