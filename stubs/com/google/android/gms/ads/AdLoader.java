// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): loads native ads: each load answers a native ad with a headline, body, icon and call to action.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import adstandin.AdScreen;

/**
 * In this stub each load answers with one fixed native ad and ignores the context, ad unit id and
 * options, where the SDK requests an ad for the unit.
 */
public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        AdScreen.post(() -> {
            if (AdScreen.isNoFill("AdMob")) {
                if (builder.adListener != null) builder.adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
                return;
            }
            NativeAd ad = new NativeAd("AdMob test ad", "A native ad of the AdMob stand-in.", "Install",
                    new ColorDrawable(Color.rgb(0, 102, 153)), builder.adListener);
            builder.nativeListener.onNativeAdLoaded(ad);
        });
    }

    public static final class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
