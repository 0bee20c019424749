// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android, not served here): the layout a native ad is rendered in.
package com.vungle.warren;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }

    public void disableLifeCycleManagement(boolean disable) {
    }

    public void renderNativeAd() {
    }

    public void finishNativeAd() {
        removeAllViews();
    }
}
