// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the place of the AdChoices logo.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }
}
