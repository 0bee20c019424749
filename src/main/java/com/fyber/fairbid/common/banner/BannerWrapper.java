package com.fyber.fairbid.common.banner;

import android.view.View;

/**
 * A network's banner view, as the SDK's banner container handles it.
 */
public interface BannerWrapper {

    interface OnSizeChangeListener {
        void onSizeChange(int width, int height);
    }

    boolean canRefresh();

    void setSizeChangeListener(OnSizeChangeListener listener);

    int getAdWidth();

    int getAdHeight();

    View getRealBannerView();

    boolean destroyBanner(boolean wasUnused);

    boolean isUsingFullWidth();

    boolean isViewAvailable();

    default void onBannerAttachedToView() {
    }
}
