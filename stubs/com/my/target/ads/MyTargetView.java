// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served here): the banner view of a slot. It loads at
// once (or answers no fill while a test has set it) and holds the plain banner of adstandin.AdScreen.
package com.my.target.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.my.target.common.CustomParams;

import adstandin.AdScreen;

/**
 * Loads through AdScreen.post: no fill for "myTarget" gives onNoAd, else AdScreen's banner
 * replaces any content, clicks reach the listener, and onShow fires then if the view is attached,
 * or on each later attach; destroy clears listener, loaded flag and content.
 */
public class MyTargetView extends FrameLayout {
    private final CustomParams customParams = new CustomParams();
    private MyTargetViewListener listener;
    private AdSize adSize = AdSize.ADSIZE_320x50;
    private boolean loaded;

    public MyTargetView(Context context) {
        super(context);
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onShow(MyTargetView view);

        void onClick(MyTargetView view);
    }

    public static final class AdSize {
        public static final AdSize ADSIZE_320x50 = new AdSize(320, 50);
        public static final AdSize ADSIZE_300x250 = new AdSize(300, 250);
        public static final AdSize ADSIZE_728x90 = new AdSize(728, 90);

        public final int width;
        public final int height;

        private AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public void setSlotId(int slotId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setRefreshAd(boolean refresh) {
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public MyTargetViewListener getListener() {
        return listener;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void load() {
        AdScreen.post(() -> {
            if (listener == null) return;
            if (AdScreen.isNoFill("myTarget")) {
                listener.onNoAd("No ad", this);
                return;
            }
            removeAllViews();
            addView(AdScreen.bannerView(getContext(), "myTarget", v -> {
                if (listener != null) listener.onClick(this);
            }));
            loaded = true;
            listener.onLoad(this);
            if (isAttachedToWindow()) listener.onShow(this);
        });
    }

    public void loadFromBid(String bidId) {
        load();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) listener.onShow(this);
    }

    public void destroy() {
        listener = null;
        loaded = false;
        removeAllViews();
    }
}
