// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): a rewarded video
// handler for a placement and unit, with its sound setting.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler {
    private final String placementId;
    private final String unitId;
    private int muteMode;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    /** 1 plays muted, 2 with sound. */
    public void playVideoMute(int muteMode) {
        this.muteMode = muteMode;
    }
}
