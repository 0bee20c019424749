/*
 * Carries the parameters of one fetch request to a network. Callers fill the public fields of
 * Builder, whose constructor requires network name, ad type and screenUtils, and build copies them
 * into the final fields here, so later changes to the builder do not reach options already built.
 */
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.sdk.ads.PMNAd;
import com.fyber.fairbid.sdk.placements.Placement;

/**
 * What a network is asked to fetch: the ad type, its instance and, for an auction win, the ad to render.
 */
public class FetchOptions {

    private final String networkName;
    private final Constants.AdType adType;
    private final String networkInstanceId;
    private final Placement placement;
    private final PMNAd pmnAd;
    private final InternalBannerOptions internalBannerOptions;
    private final boolean isAuction;
    private final int requestId;
    private final boolean isHybridSetup;
    private final Object marketplaceResponse;

    public FetchOptions(Builder builder, Object unused) {
        this.networkName = builder.networkName;
        this.adType = builder.adType;
        this.networkInstanceId = builder.networkInstanceId;
        this.placement = builder.placement;
        this.pmnAd = builder.pmnAd;
        this.internalBannerOptions = builder.internalBannerOptions;
        this.isAuction = builder.isAuction;
        this.requestId = builder.requestId;
        // isHybridSetup is a nullable Boolean in the builder; null and false both give false here,
        // only Boolean.TRUE gives true.
        this.isHybridSetup = Boolean.TRUE.equals(builder.isHybridSetup);
        this.marketplaceResponse = builder.marketplaceResponse;
    }

    public String getNetworkName() {
        return networkName;
    }

    public Constants.AdType getAdType() {
        return adType;
    }

    public String getNetworkInstanceId() {
        return networkInstanceId;
    }

    public Placement getPlacement() {
        return placement;
    }

    public PMNAd getPmnAd() {
        return pmnAd;
    }

    /**
     * True exactly when the builder was given a PMNAd.
     */
    public boolean isPmnLoad() {
        return pmnAd != null;
    }

    public boolean isAuction() {
        return isAuction;
    }

    public InternalBannerOptions getInternalBannerOptions() {
        return internalBannerOptions;
    }

    public int getRequestId() {
        return requestId;
    }

    /** The exchange's answer its own ad (Marketplace) loads from; null for other fetches. */
    public Object getMarketplaceResponse() {
        return marketplaceResponse;
    }

    public boolean isHybridSetup() {
        return isHybridSetup;
    }

    public static class Builder {
        public final String networkName;
        public final Constants.AdType adType;
        public final Object screenUtils;
        /**
         * Optional fields; any never set reach the options as null.
         */
        public String networkInstanceId;
        public Placement placement;
        public PMNAd pmnAd;
        public Object marketplaceResponse;
        public InternalBannerOptions internalBannerOptions;
        /**
         * isAuction and requestId stay false and 0 if never set.
         */
        public boolean isAuction;
        public int requestId;
        public Boolean isHybridSetup;

        public Builder(String networkName, Constants.AdType adType, Object screenUtils) {
            this.networkName = networkName;
            this.adType = adType;
            this.screenUtils = screenUtils;
        }

        /**
         * Each call makes a new options object from the builder's current fields.
         */
        public FetchOptions build() {
            return new FetchOptions(this, null);
        }
    }
}
