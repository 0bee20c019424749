// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): what a bound native ad tells.
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.ImpressionData;

public interface NativeAdEventListener {
    void onAdClicked();
    void onLeftApplication();
    void onReturnedToApplication();
    void onImpression(ImpressionData data);
}
