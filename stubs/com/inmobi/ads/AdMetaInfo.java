// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads, not served here): what is known of a loaded ad.
package com.inmobi.ads;

public class AdMetaInfo {
    private final String creativeID;

    public AdMetaInfo(String creativeID) {
        this.creativeID = creativeID;
    }

    public String getCreativeID() {
        return creativeID;
    }
}
