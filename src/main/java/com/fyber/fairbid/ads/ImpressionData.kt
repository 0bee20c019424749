/*
 * Describes one shown ad. getJsonString writes every getter into a JSON object under a snake_case
 * key, for example getNetPayout() under "net_payout". A getter that returns null leaves its key
 * out, because org.json's put with a null value removes the mapping.
 */
package com.fyber.fairbid.ads

import org.json.JSONObject

/**
 * What the SDK tells about a shown ad: who rendered it, for how much, and its creative.
 */
interface ImpressionData {
    /**
     * In the JSON these enums appear as their lowercased name, for example PROGRAMMATIC becomes
     * "programmatic". PlacementType is lowercased the same way.
     */
    enum class PriceAccuracy { UNDISCLOSED, PREDICTED, PROGRAMMATIC }

    /**
     * This value is non-null and goes into the JSON as a double, which org.json rejects with a
     * JSONException when it is NaN or infinite.
     */
    fun getNetPayout(): Double
    fun getCurrency(): String?
    fun getPriceAccuracy(): PriceAccuracy?
    fun getDemandSource(): String?
    fun getRenderingSdk(): String?
    fun getRenderingSdkVersion(): String?
    fun getNetworkInstanceId(): String?
    fun getPlacementType(): PlacementType?
    fun getCountryCode(): String?
    fun getImpressionId(): String?
    fun getAdvertiserDomain(): String?
    fun getCreativeId(): String?
    fun getCampaignId(): String?
    fun getImpressionDepth(): Int
    fun getVariantId(): String?

    fun getJsonString(): String = JSONObject()
        .put("net_payout", getNetPayout())
        .put("currency", getCurrency())
        .put("price_accuracy", getPriceAccuracy()?.name?.lowercase())
        .put("demand_source", getDemandSource())
        .put("rendering_sdk", getRenderingSdk())
        .put("rendering_sdk_version", getRenderingSdkVersion())
        .put("network_instance_id", getNetworkInstanceId())
        .put("placement_type", getPlacementType()?.name?.lowercase())
        .put("country_code", getCountryCode())
        .put("impression_id", getImpressionId())
        .put("advertiser_domain", getAdvertiserDomain())
        .put("creative_id", getCreativeId())
        .put("campaign_id", getCampaignId())
        .put("impression_depth", getImpressionDepth())
        .put("variant_id", getVariantId())
        .toString()
}
