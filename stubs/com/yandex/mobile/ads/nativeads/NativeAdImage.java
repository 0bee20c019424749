// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): an image asset.
package com.yandex.mobile.ads.nativeads;

import android.graphics.Bitmap;

public class NativeAdImage {
    private final Bitmap bitmap;

    public NativeAdImage(Bitmap bitmap) { this.bitmap = bitmap; }

    public Bitmap getBitmap() { return bitmap; }
}
