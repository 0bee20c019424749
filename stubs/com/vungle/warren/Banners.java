// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android, not served here): loads banners and hands out the banner view of a loaded placement.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

import adstandin.AdScreen;

public final class Banners {
    private static final Set<String> LOADED = new HashSet<>();

    private Banners() {
    }

    /**
     * The config's ad size is ignored, unlike Vungle, whose banner follows the size in its config.
     */
    public static void loadBanner(String placementId, String markup, BannerAdConfig config, LoadAdCallback callback) {
        AdScreen.post(() -> {
            if (AdScreen.isNoFill("Vungle")) {
                callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
            } else {
                LOADED.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static VungleBanner getBanner(String placementId, String markup, BannerAdConfig config, PlayAdCallback callback) {
        if (!LOADED.remove(placementId)) throw new VungleException(VungleException.AD_UNABLE_TO_PLAY);
        return new VungleBanner(AdScreen.topActivity(), placementId, callback);
    }
}
