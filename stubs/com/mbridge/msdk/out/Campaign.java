// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): a native ad's assets.
package com.mbridge.msdk.out;

import android.graphics.drawable.Drawable;

public class Campaign {
    private final String appName;
    private final String appDesc;
    private final String adCall;

    public Campaign(String appName, String appDesc, String adCall) {
        this.appName = appName;
        this.appDesc = appDesc;
        this.adCall = adCall;
    }

    public String getAppName() { return appName; }
    public String getAppDesc() { return appDesc; }
    public String getAdCall() { return adCall; }
    // A text-only ad: no images, store page or rating.
    public String getIconUrl() { return null; }
    public String getImageUrl() { return null; }
    public Drawable getIconDrawable() { return null; }
    public Drawable getBigDrawable() { return null; }
    public String getPackageName() { return null; }
    public double getRating() { return 0; }
    public int getNumberRating() { return 0; }
}
