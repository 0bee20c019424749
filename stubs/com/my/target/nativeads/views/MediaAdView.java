// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served here): the view a native ad's image or video shows in.
package com.my.target.nativeads.views;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaAdView extends FrameLayout {
    public MediaAdView(Context context) {
        super(context);
    }

    /** Width over height of the media; 0 while no media is known (the stand-in has none). */
    public float getMediaAspectRatio() {
        return 0f;
    }
}
