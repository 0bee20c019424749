// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): shows a native ad's media content.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public void setMediaContent(MediaContent content) {
        removeAllViews();
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(content.getMainImage());
        addView(image);
    }
}
