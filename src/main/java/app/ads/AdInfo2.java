/*
 * Base for an auction answer where subclasses must supply only getPrice, and every other getter
 * returns a neutral default. Creative id, advertiser domain, campaign id and demand source name
 * all read from getHeaders, which delegates to getAuctionHeaders. So overriding either header
 * method changes all four values together.
 */
package app.ads;

import com.fyber.offerwall.MediationNetworkType;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/**
 * What an auction answered for an ad: its price, markup, demand source, tracking and the ad
 * network headers of the response. The time is when the answer was received.
 */
public abstract class AdInfo2 {

    public final long fetchTime;

    protected AdInfo2(long fetchTime) {
        this.fetchTime = fetchTime;
    }

    public abstract double getPrice();

    public String getCurrency() {
        return null;
    }

    public String getMarkup() {
        return null;
    }

    public MediationNetworkType getDemandSourceType() {
        return MediationNetworkType.UNKNOWN;
    }

    public Map<String, String> getAuctionHeaders() {
        return Collections.emptyMap();
    }

    public TrackingUrls getTrackingUrls() {
        return TrackingUrls.NO_TRACKING;
    }

    public JSONObject getExtras() {
        return null;
    }

    public String getSessionId() {
        return null;
    }

    /**
     * With the default empty header map this is null, as is any response lacking the
     * X-IA-Creative-ID header.
     */
    public String getCreativeId() {
        return getHeaders().get("X-IA-Creative-ID");
    }

    public String getErrorMessage() {
        return null;
    }

    public String getNetworkName() {
        return null;
    }

    public String getPlacementName() {
        return null;
    }

    public JSONObject getBidResponse() {
        return null;
    }

    public String getNetworkInstanceId() {
        return null;
    }

    public String getAuctionId() {
        return null;
    }

    public String getTransactionId() {
        return null;
    }

    public Long getTimestamp() {
        return null;
    }

    public JSONObject getRawJson() {
        return null;
    }

    public Long getExpiryTime() {
        return null;
    }

    /**
     * Simply returns getExpiryTime, so a subclass overriding getExpiryTime changes both getters.
     */
    public Long getExpirationTime() {
        return getExpiryTime();
    }

    public boolean isTest() {
        return false;
    }

    /**
     * An answer counts as valid unless a subclass overrides this.
     */
    public boolean isValid() {
        return true;
    }

    /** The ad network headers of the response. */
    public Map<String, String> getHeaders() {
        return getAuctionHeaders();
    }

    /**
     * Pricing follows getPrice, so the two can never disagree.
     */
    public double pricingValue() {
        return getPrice();
    }

    public String advertiserDomain() {
        return getHeaders().get("X-IA-Adomain");
    }

    public String creativeId() {
        return getCreativeId();
    }

    public String campaignId() {
        return getHeaders().get("X-IA-Campaign-ID");
    }

    public String demandSourceName() {
        String network = getHeaders().get("X-IA-AdNetwork");
        // A response without an X-IA-AdNetwork header is credited to the exchange itself. For
        // example, the default empty headers give "Fyber Marketplace".
        return network != null ? network : "Fyber Marketplace";
    }
}
