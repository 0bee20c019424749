// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): asks for a bid on a unit. It answers at
// once: no fill while a test has set it, else a bid at the floor given (0.01 without one) with a token that the unit's
// handlers load from.
package com.mbridge.msdk.mbbid.out;

import adstandin.AdScreen;

public class BidManager {
    private final String unitId;
    private final String bidFloor;
    private BidListennning listener;

    public BidManager(String placementId, String unitId, String bidFloor) {
        this.unitId = unitId;
        this.bidFloor = bidFloor;
    }

    public BidManager(BannerBidRequestParams params) {
        this(params.placementId, params.unitId, params.bidFloor);
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        AdScreen.post(() -> {
            if (listener == null) return;
            if (AdScreen.isNoFill("Mintegral")) {
                listener.onFailed("No fill");
            } else {
                double price = bidFloor == null ? 0.01 : Double.parseDouble(bidFloor);
                listener.onSuccessed(new BidResponsed(unitId, price));
            }
        });
    }
}
