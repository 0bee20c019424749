// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the main image of a native ad.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class MediaContent {
    private final Drawable mainImage;

    public MediaContent(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public float getAspectRatio() {
        return 16f / 9f;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public Drawable getMainImage() {
        return mainImage;
    }
}
