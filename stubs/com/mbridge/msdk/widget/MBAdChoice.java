// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): the ad-choices mark of a native ad.
package com.mbridge.msdk.widget;

import android.content.Context;
import android.widget.TextView;

import com.mbridge.msdk.out.Campaign;

public class MBAdChoice extends TextView {
    public MBAdChoice(Context context) {
        super(context);
        setText("i");
    }

    public void setCampaign(Campaign campaign) {
    }
}
