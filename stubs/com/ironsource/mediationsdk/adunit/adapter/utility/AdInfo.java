// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk, not served here): what a loaded ad
// tells about itself.
package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Keeps five fields; the SDK's AdInfo also reports ad unit, country and precision.
 */
public class AdInfo {
    private final String instanceId;
    private final String auctionId;
    private final String adNetwork;
    private final Double revenue;
    private final String encryptedCPM;

    public AdInfo(String instanceId, String auctionId, String adNetwork, Double revenue, String encryptedCPM) {
        this.instanceId = instanceId;
        this.auctionId = auctionId;
        this.adNetwork = adNetwork;
        this.revenue = revenue;
        this.encryptedCPM = encryptedCPM;
    }

    public String getInstanceId() { return instanceId; }
    public String getAuctionId() { return auctionId; }
    public String getAdNetwork() { return adNetwork; }
    public Double getRevenue() { return revenue; }
    public String getEncryptedCPM() { return encryptedCPM; }
}
