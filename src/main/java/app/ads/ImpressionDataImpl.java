/*
 * Holds the details of a single ad impression in final fields and returns them through the
 * ImpressionData getters. The currency is not stored but fixed at USD. The JSON form comes from
 * the interface's default implementation and is built on each call, not cached.
 */
package app.ads;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.PlacementType;

public final class ImpressionDataImpl implements ImpressionData {
    public final String advertiserDomain;
    public final String campaignId;
    public final String countryCode;
    public final String creativeId;
    public final String demandSource;
    public final int impressionDepth;
    public final String impressionId;
    /**
     * Read alongside getCurrency, which reports USD for every instance.
     */
    public final double netPayout;
    public final String networkInstanceId;
    public final PlacementType placementType;
    public final PriceAccuracy priceAccuracy;
    public final String renderingSdk;
    public final String renderingSdkVersion;
    public final String variantId;

    /**
     * Stores each argument as given, with no checks, so any of the strings may be null; netPayout
     * comes first and variantId last, an order that differs from the field order.
     */
    public ImpressionDataImpl(double netPayout, PriceAccuracy priceAccuracy, String demandSource, String renderingSdk, String renderingSdkVersion, String networkInstanceId, PlacementType placementType, String countryCode, String impressionId, String advertiserDomain, String creativeId, String campaignId, int impressionDepth, String variantId) {
        this.netPayout = netPayout;
        this.priceAccuracy = priceAccuracy;
        this.demandSource = demandSource;
        this.renderingSdk = renderingSdk;
        this.renderingSdkVersion = renderingSdkVersion;
        this.networkInstanceId = networkInstanceId;
        this.placementType = placementType;
        this.countryCode = countryCode;
        this.impressionId = impressionId;
        this.advertiserDomain = advertiserDomain;
        this.creativeId = creativeId;
        this.campaignId = campaignId;
        this.impressionDepth = impressionDepth;
        this.variantId = variantId;
    }

    @Override 
    public final String getAdvertiserDomain() {
        return this.advertiserDomain;
    }

    @Override 
    public final String getCampaignId() {
        return this.campaignId;
    }

    @Override 
    public final String getCountryCode() {
        return this.countryCode;
    }

    @Override 
    public final String getCreativeId() {
        return this.creativeId;
    }

    /**
     * A constant, not a field, so it cannot vary between instances.
     */
    @Override 
    public final String getCurrency() {
        return "USD";
    }

    @Override 
    public final String getDemandSource() {
        return this.demandSource;
    }

    @Override 
    public final int getImpressionDepth() {
        return this.impressionDepth;
    }

    @Override 
    public final String getImpressionId() {
        return this.impressionId;
    }

    /**
     * Built by the interface's default implementation on every call; nothing here keeps the
     * result.
     */
    @Override 
    public final String getJsonString() {
        return ImpressionData.DefaultImpls.getJsonString(this);
    }

    @Override 
    public final double getNetPayout() {
        return this.netPayout;
    }

    @Override 
    public final String getNetworkInstanceId() {
        return this.networkInstanceId;
    }

    @Override 
    public final PlacementType getPlacementType() {
        return this.placementType;
    }

    @Override 
    public final PriceAccuracy getPriceAccuracy() {
        return this.priceAccuracy;
    }

    @Override 
    public final String getRenderingSdk() {
        return this.renderingSdk;
    }

    @Override 
    public final String getRenderingSdkVersion() {
        return this.renderingSdkVersion;
    }

    @Override 
    public final String getVariantId() {
        return this.variantId;
    }

    @Override 
    public final String toString() {
        // Output starts like ImpressionDataInternal{netPayout=0.5, currency='USD', ... and the
        // label is not this class's name.
        StringBuilder sb = new StringBuilder("ImpressionDataInternal{netPayout=");
        sb.append(this.netPayout);
        // String fields are wrapped in single quotes, while the numbers, priceAccuracy and
        // placementType are appended without quotes.
        sb.append(", currency='USD', priceAccuracy=");
        sb.append(this.priceAccuracy);
        sb.append(", demandSource='");
        sb.append(this.demandSource);
        sb.append("', renderingSdk='");
        sb.append(this.renderingSdk);
        sb.append("', renderingSdkVersion='");
        sb.append(this.renderingSdkVersion);
        sb.append("', networkInstanceId='");
        sb.append(this.networkInstanceId);
        sb.append("', placementType=");
        sb.append(this.placementType);
        sb.append(", countryCode='");
        sb.append(this.countryCode);
        sb.append("', impressionId='");
        sb.append(this.impressionId);
        sb.append("', advertiserDomain='");
        sb.append(this.advertiserDomain);
        sb.append("', creativeId='");
        sb.append(this.creativeId);
        sb.append("', campaignId='");
        sb.append(this.campaignId);
        // The depth is an int appended without quotes, for example impressionDepth=3.
        sb.append("', impressionDepth=");
        sb.append(this.impressionDepth);
        sb.append(", variantId='");
        sb.append(this.variantId);
        sb.append("', jsonString='");
        // The JSON form is built again here, so each toString call does that work a second time.
        sb.append(ImpressionData.DefaultImpls.getJsonString(this));
        sb.append("'}");
        return sb.toString();
    }
}
