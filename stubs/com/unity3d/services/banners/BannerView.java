// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): a banner view; a load shows a
// plain banner in it at once.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Activity activity) {
        super(activity);
    }
}
