// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): told when the SDK started.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
