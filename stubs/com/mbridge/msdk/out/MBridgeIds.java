// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): a placement and unit
// id, with the bid token of a bid's ad.
package com.mbridge.msdk.out;

public class MBridgeIds {
    private final String placementId;
    private final String unitId;
    private String bidToken = "";

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public String getPlacementId() { return placementId; }
    public String getUnitId() { return unitId; }
    public String getBidToken() { return bidToken; }
    public void setBidToken(String bidToken) { this.bidToken = bidToken; }
}
