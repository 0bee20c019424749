// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): a media asset.
package com.yandex.mobile.ads.nativeads;

public class NativeAdMedia {
    private final float aspectRatio;

    public NativeAdMedia(float aspectRatio) { this.aspectRatio = aspectRatio; }

    public float getAspectRatio() { return aspectRatio; }
}
