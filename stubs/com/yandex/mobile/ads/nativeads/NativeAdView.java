// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): the view a native ad is bound to.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) { super(context); }
}
