// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): the view a native ad's media shows in.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) { super(context); }
}
