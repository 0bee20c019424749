// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served here): a native ad of a slot. It loads at once
// (or answers no fill while a test has set it); the registered views count its show and clicks.
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;

import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.views.MediaAdView;

import java.util.List;

import adstandin.AdScreen;

/**
 * A load through AdScreen.post gives onNoAd on "myTarget" no fill, else a new NativePromoBanner.
 * registerView wires clicks to handleClick and reports a show at once; unregisterView clears the
 * last registered views. The slot id and bid id are ignored.
 */
public class NativeAd {
    private NativeAdListener listener;
    private NativePromoBanner banner;
    private List<View> registered;

    public NativeAd(int slotId, Context context) {
    }

    public interface NativeAdListener {
        void onLoad(NativePromoBanner banner, NativeAd ad);

        void onNoAd(String reason, NativeAd ad);

        void onClick(NativeAd ad);

        void onShow(NativeAd ad);

        void onVideoPlay(NativeAd ad);

        void onVideoPause(NativeAd ad);

        void onVideoComplete(NativeAd ad);
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void setAdChoicesPlacement(int placement) {
    }

    public void setCachePolicy(int policy) {
    }

    public NativePromoBanner getBanner() {
        return banner;
    }

    public void load() {
        AdScreen.post(() -> {
            if (listener == null) return;
            if (AdScreen.isNoFill("myTarget")) {
                listener.onNoAd("No ad", this);
            } else {
                banner = new NativePromoBanner("myTarget test native ad");
                listener.onLoad(banner, this);
            }
        });
    }

    public void loadFromBid(String bidId) {
        load();
    }

    public void registerView(View view, List<View> clickableViews, MediaAdView mediaView) {
        registered = clickableViews;
        for (View clickable : clickableViews) clickable.setOnClickListener(v -> handleClick());
        if (listener != null) listener.onShow(this);
    }

    public void handleClick() {
        if (listener != null) listener.onClick(this);
    }

    public void unregisterView() {
        if (registered != null) for (View clickable : registered) clickable.setOnClickListener(null);
        registered = null;
    }
}
