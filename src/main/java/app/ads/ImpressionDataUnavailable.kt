/*
 * Answers the ImpressionData interface for an ad whose network is not known, using only the four
 * values it is built with. Every price, source, network and creative getter returns a fixed empty
 * answer, so a reader gets no data rather than an exception.
 */
package app.ads

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.PlacementType

/** The impression data of an ad whose network is not known: only its placement type and depth. */
class ImpressionDataUnavailable(
    private val placementType: PlacementType,
    private val impressionDepth: Int,
    private val variantId: String?,
    private val renderingSdkVersion: String
) : ImpressionData {
    /**
     * Together with the null currency and UNDISCLOSED accuracy, this reports no revenue for the
     * impression.
     */
    override fun getNetPayout(): Double = 0.0
    override fun getCurrency(): String? = null
    override fun getPriceAccuracy(): ImpressionData.PriceAccuracy = ImpressionData.PriceAccuracy.UNDISCLOSED
    override fun getDemandSource(): String? = null
    override fun getRenderingSdk(): String? = null
    override fun getRenderingSdkVersion(): String = renderingSdkVersion
    override fun getNetworkInstanceId(): String? = null
    override fun getPlacementType(): PlacementType = placementType
    override fun getCountryCode(): String? = null
    override fun getImpressionId(): String? = null
    override fun getAdvertiserDomain(): String? = null
    override fun getCreativeId(): String? = null
    override fun getCampaignId(): String? = null
    override fun getImpressionDepth(): Int = impressionDepth
    override fun getVariantId(): String? = variantId
}
