// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): a banner unit's bid request.
package com.mbridge.msdk.mbbid.out;

public class BannerBidRequestParams {
    final String placementId;
    final String unitId;
    final String bidFloor;
    final int width;
    final int height;

    public BannerBidRequestParams(String placementId, String unitId, String bidFloor, int width, int height) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.bidFloor = bidFloor;
        this.width = width;
        this.height = height;
    }
}
