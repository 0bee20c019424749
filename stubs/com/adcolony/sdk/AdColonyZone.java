// Stand-in for the AdColony SDK (com.adcolony:sdk, not served here): a zone: its id, its format (1 banner, 0 full-screen) and whether it rewards.
package com.adcolony.sdk;

public class AdColonyZone {
    private final String zoneID;
    private final int zoneType;

    AdColonyZone(String zoneID, int zoneType) {
        this.zoneID = zoneID;
        this.zoneType = zoneType;
    }

    public String getZoneID() { return zoneID; }
    public int getZoneType() { return zoneType; }
    public boolean isValid() { return true; }
    public boolean isRewarded() { return zoneType == 0; }
}
