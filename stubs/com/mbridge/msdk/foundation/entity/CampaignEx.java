// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): a campaign with its video; the
// stand-in's ads have none.
package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.out.Campaign;

public class CampaignEx extends Campaign {
    public CampaignEx(String appName, String appDesc, String adCall) {
        super(appName, appDesc, adCall);
    }

    public String getVideoUrlEncode() {
        return null;
    }
}
