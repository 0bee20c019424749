/*
 * Immutable outcome of one network instance's fetch, made only through the nested Builder. Its
 * constructor takes the fetch result, network model, adapter and request id; optional setters add
 * pricing, demand and creative details; build copies all of them into a new NetworkResult. Each
 * result also draws its own random impression id when it is constructed, so results built from the
 * same builder never share one.
 */
package com.fyber.fairbid.mediation;

import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.display.NetworkModel;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * The outcome of fetching one network instance of a placement, with the pricing it came with.
 */
public class NetworkResult {

    private final FetchResult fetchResult;
    private final NetworkModel networkModel;
    private final NetworkAdapter networkAdapter;
    private final int requestId;
    private final double cpm;
    private final double pricingValue;
    private final String demandSource;
    private final String advertiserDomain;
    private final String creativeId;
    private final String campaignId;
    private final Map<String, Object> extraInstanceData;
    /**
     * Made per object rather than taken from the builder, so each build() call yields a different
     * id.
     */
    private final String impressionId = UUID.randomUUID().toString();

    private NetworkResult(Builder builder) {
        this.fetchResult = builder.fetchResult;
        this.networkModel = builder.networkModel;
        this.networkAdapter = builder.networkAdapter;
        this.requestId = builder.requestId;
        this.cpm = builder.cpm;
        this.pricingValue = builder.pricingValue;
        this.demandSource = builder.demandSource;
        this.advertiserDomain = builder.advertiserDomain;
        this.creativeId = builder.creativeId;
        this.campaignId = builder.campaignId;
        // Never null: it is either the builder's default empty map or the unmodifiable copy made
        // in setExtraInstanceData, which throws on a null argument.
        this.extraInstanceData = builder.extraInstanceData;
    }

    public FetchResult getFetchResult() {
        return fetchResult;
    }

    public NetworkModel getNetworkModel() {
        return networkModel;
    }

    public NetworkAdapter getNetworkAdapter() {
        return networkAdapter;
    }

    public int getRequestId() {
        return requestId;
    }

    public double getCpm() {
        return cpm;
    }

    public double getPricingValue() {
        return pricingValue;
    }

    public String getDemandSource() {
        return demandSource;
    }

    public String getAdvertiserDomain() {
        return advertiserDomain;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public Map<String, Object> getExtraInstanceData() {
        return extraInstanceData;
    }

    public String getImpressionId() {
        return impressionId;
    }

    /**
     * Both this and getNetworkInstanceId read from the network model, which the builder does not
     * check, so they throw NullPointerException if the model was passed as null.
     */
    public String getNetworkName() {
        return networkModel.getName();
    }

    public String getNetworkInstanceId() {
        return networkModel.getInstanceId();
    }

    @Override
    public String toString() {
        // Shows the pricing value but not the cpm, so two results that differ only in cpm print
        // the same.
        return "NetworkResult{" + networkModel + ", " + fetchResult + ", pricing " + pricingValue + "}";
    }

    public static class Builder {
        final FetchResult fetchResult;
        final NetworkModel networkModel;
        final NetworkAdapter networkAdapter;
        final int requestId;
        /**
         * Unset numbers stay 0.0 and unset strings stay null; build does not require any setter to
         * have been called.
         */
        double cpm;
        double pricingValue;
        String demandSource;
        String advertiserDomain;
        String creativeId;
        String campaignId;
        Map<String, Object> extraInstanceData = Collections.emptyMap();

        public Builder(FetchResult fetchResult, NetworkModel networkModel, NetworkAdapter networkAdapter, int requestId) {
            this.fetchResult = fetchResult;
            this.networkModel = networkModel;
            this.networkAdapter = networkAdapter;
            this.requestId = requestId;
        }

        public Builder setCpm(double cpm) {
            this.cpm = cpm;
            return this;
        }

        public Builder setPricingValue(double pricingValue) {
            this.pricingValue = pricingValue;
            return this;
        }

        public Builder setDemandSource(String demandSource) {
            this.demandSource = demandSource;
            return this;
        }

        public Builder setAdvertiserDomain(String advertiserDomain) {
            this.advertiserDomain = advertiserDomain;
            return this;
        }

        public Builder setCreativeId(String creativeId) {
            this.creativeId = creativeId;
            return this;
        }

        public Builder setCampaignId(String campaignId) {
            this.campaignId = campaignId;
            return this;
        }

        public Builder setExtraInstanceData(Map<String, ?> extraInstanceData) {
            // Copying before wrapping means later changes to the caller's map do not reach the
            // result; a null map throws NullPointerException here.
            this.extraInstanceData = Collections.unmodifiableMap(new java.util.HashMap<>(extraInstanceData));
            return this;
        }

        /**
         * Can be called more than once; the results share the same extra-data map but get
         * different impression ids.
         */
        public NetworkResult build() {
            return new NetworkResult(this);
        }
    }
}
