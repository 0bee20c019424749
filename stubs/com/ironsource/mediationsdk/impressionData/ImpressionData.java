// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk, not served here): a paid
// impression: the auction of the ad shown and its revenue (null when not told).
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final String auctionId;
    private final Double revenue;

    public ImpressionData(String auctionId, Double revenue) {
        this.auctionId = auctionId;
        this.revenue = revenue;
    }

    public String getAuctionId() { return auctionId; }
    public Double getRevenue() { return revenue; }
}
