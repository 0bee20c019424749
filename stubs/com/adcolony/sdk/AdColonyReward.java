// Stand-in for the AdColony SDK (com.adcolony:sdk, not served here): the reward of a watched ad.
package com.adcolony.sdk;

public class AdColonyReward {
    private final String zoneID;
    private final boolean success;

    AdColonyReward(String zoneID, boolean success) {
        this.zoneID = zoneID;
        this.success = success;
    }

    public String getZoneID() { return zoneID; }
    public boolean success() { return success; }
}
