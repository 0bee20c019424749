// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): a native ad's media view; the stand-in's
// ads have no media, so it stays empty.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.OnMBMediaViewListener;

public class MBMediaView extends FrameLayout {
    public MBMediaView(Context context) {
        super(context);
    }

    public void setVideoSoundOnOff(boolean on) {
    }

    public void setNativeAd(Campaign campaign) {
    }

    public void setOnMediaViewListener(OnMBMediaViewListener listener) {
    }

    public void destory() {
        removeAllViews();
    }
}
