// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): the type of a view that shows
// a native ad's rating.
package com.yandex.mobile.ads.nativeads;

public interface Rating {
}
