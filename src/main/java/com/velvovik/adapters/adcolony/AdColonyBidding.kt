/*
 * Builds an AdColony bid request from SDK-collected signals and creates the adapter that renders
 * the winning markup. startRequest fails at once when the device has neither an IPv4 nor an IPv6
 * address; otherwise it passes this bid and the request builder to AdColony.collectSignals through
 * a SignalCollectionListener. buildBidRequest turns a signals string into nested JSON and posts it
 * with sendRequest. createAgent later picks an adapter by adFormat and gives it the markup from
 * getAdMarkup.
 */
package com.velvovik.adapters.adcolony

import ads.BannerSize
import com.adcolony.sdk.AdColony
import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdData
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.bidding.BiddingAdBase

/**
 * bannerData decides the impression shape: with a banner height the request carries a banner
 * object, and without one it carries a video object.
 */
internal class AdColonyBidding(
    adType: Int,
    data: AdData,
    zoneId: String,
    val appId: String,
    val sspId: String,
    val publisherId: String,
    val bannerData: BannerSize?
) : BiddingAdBase(zoneId, adType, data) {

    companion object {
        const val kind: Int = 0
    }

    override fun startRequest(request: BidRequestBuilder) {
        val network = ServiceLocator.network
        // Either address alone is enough to go on.
        if (network.ipv4 == null && network.ipv6 == null) {
            fail("Ip Address can not be empty")
        } else {
            AdColony.collectSignals(SignalCollectionListener(this, request))
        }
    }

    /**
     * Missing markup becomes an empty string, so the adapters always receive a non-null value.
     */
    override fun getAdMarkup() = super.getAdMarkup() ?: ""

    override fun createAgent(): MediationAgent {
        // Formats 2 and 4 both build InterstitialAdapter; the boolean is true only for 4.
        return when (adFormat) {
            1 -> BannerAdapter(placementId, getAdMarkup())
            2 -> InterstitialAdapter(placementId, false, getAdMarkup())
            4 -> InterstitialAdapter(placementId, true, getAdMarkup())
            else -> TODO()
        }
    }

    fun buildBidRequest(request: BidRequestBuilder, signals: String?) {
        // Null and empty signals both end the bid; the return keeps the failed bid from also
        // sending a request.
        if (signals.isNullOrEmpty()) {
            fail("Collect signals failed")
            return
        }
        val json = request.buildRequest(2)
        request.writeImp(placementId, "AdColony", AdColony.getSDKVersion(), json)
        json.key("ext").`object`().apply {
            key("adc_data").value(signals)
            key("adc_zone_id").value(placementId)
            key("adc_app_id").value(appId)
        }.endObject()

        // Without a banner height the request describes a video ad
        if (bannerData?.height == null) {
            // instl is 1 only for adFormat 2, so format 4 sends 0 even though it also gets an
            // InterstitialAdapter.
            val isRequiredInterstitial = adFormat == 2
            json.key("instl").value(if (isRequiredInterstitial) 1L else 0L)
            json.key("video").`object`().apply {
                request.writeScreenSizeDp(this)
                key("mimes").array().apply {
                    value("video/mp4")
                }.endArray()
                key("skip").value(1L)
                key("skipmin").value(6L)
                key("skipafter").value(5L)
                key("minduration").value(0L)
                key("maxduration").value(60L)
                key("linearity").value(1L)
            }.endObject()
        } else {
            json.key("banner").`object`().apply {
                BidRequestBuilder.writeBannerSize(bannerData, this)
                key("mimes").array().apply {
                    value("text/html")
                    value("text/javascript")
                    value("image/gif")
                    value("image/png")
                    value("image/jpeg")
                }.endArray()
            }.endObject()
        }
        // These closing calls must match the nesting opened by buildRequest and writeImp; one
        // missing or extra endObject leaves the JSON unbalanced.
        BidRequestBuilder.finishArray(json)
        request.writeApp(appId, publisherId, json)
        json.endObject()
        BidRequestBuilder.writeUser(json)
        json.endObject()
        json.endObject()
        // sspId goes into the query string, and the finished JSON text is the body.
        sendRequest("https://rtb.adcolony.com/bid_request?ssp_id=$sspId", json.toString())
    }
}
