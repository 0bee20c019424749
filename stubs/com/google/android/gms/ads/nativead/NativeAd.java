// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): a loaded native ad: its assets, and the click and impression it reports once bound to a view.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        /**
         * Always null in this stub; the SDK's image gives the URI it was loaded from.
         */
        public Uri getUri() {
            return null;
        }
    }

    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final MediaContent mediaContent;
    private final AdListener listener;
    private boolean destroyed;

    public NativeAd(String headline, String body, String callToAction, Drawable image, AdListener listener) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = new Image(image);
        this.mediaContent = new MediaContent(image);
        this.listener = listener;
    }

    public String getHeadline() { return headline; }
    public String getBody() { return body; }
    public String getCallToAction() { return callToAction; }
    public Image getIcon() { return icon; }
    /**
     * These four are always null here, while the SDK gives each one when the ad has it.
     */
    public Double getStarRating() { return null; }
    public String getAdvertiser() { return null; }
    public String getStore() { return null; }
    public String getPrice() { return null; }
    public List<Image> getImages() { return Collections.singletonList(icon); }
    public MediaContent getMediaContent() { return mediaContent; }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    void onClicked() {
        if (!destroyed && listener != null) listener.onAdClicked();
    }

    void onImpression() {
        if (!destroyed && listener != null) listener.onAdImpression();
    }
}
