/*
 * Builds and sends a header bidding request for a Vungle placement and, once a bid markup is held,
 * turns that markup into the matching Vungle ad agent. startRequest runs a chain of guards in
 * order: network, SDK state, placement list and bid token. Any failing guard ends the request
 * through a failure callback. Otherwise it writes the JSON body with the builder helpers and posts
 * it to the URL built from endPointId. createAgent is the later step and reads the markup through
 * getAdMarkup.
 */
package com.velvovik.adapters.vungle

import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdData
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.bidding.BiddingAdBase
import com.vungle.warren.Vungle

internal class VungleBiddingAd(
    adType: Int,
    data: AdData,
    placementId: String,
    private val appId: String,
    private val publisherId: String,
    private val endPointId: String,
    private val vungleVersion: String
) : BiddingAdBase(placementId, adType, data) {

    /**
     * Bit 8 of adType marks native, checked apart from adFormat so a native ad in group 1 still
     * sends a native impression.
     */
    private val isNative = adType and 8 == 8

    override fun startRequest(request: BidRequestBuilder) {
        if (!ServiceLocator.network.isConnected) {
            onRequestFailed("Not connection", 2, -1)
            return
        }
        if (!Vungle.isInitialized()) {
            fail("Not initialized")
            return
        }
        // An empty list of valid placements skips the membership check, so any placementId passes.
        // Only a non-empty list can reject it.
        val placements = Vungle.getValidPlacements()
        if (placements.isNotEmpty()) {
            if (placementId !in placements) {
                onRequestFailed("Invalid placement id", 6, -1)
                return
            }
        }

        // A token that is null, empty or shorter than 10 characters is rejected with the same
        // message, so a 9-character token fails here just as a null one does.
        val bidToken = Vungle.getAvailableBidTokens(request.context, placementId, 0)
        if (bidToken.isNullOrEmpty() || bidToken.length < 10) {
            onRequestFailed("Bid token is empty", 2, -1)
            return
        }

        // The bid token is nested as ext.vungle.bid_token beside the fields that writeImp writes
        // into the same writer.
        val body = request.buildRequest(1).apply {
            request.writeImp(placementId, "Vungle", vungleVersion, this)
            key("ext").`object`().apply {
                key("vungle").`object`().apply {
                    key("bid_token").value(bidToken)
                    endObject()
                }
                endObject()
            }

            // Native takes priority over adFormat: isNative or adFormat 8 writes only an empty
            // native object. Otherwise adFormat 1 writes instl with a banner object, and every
            // other value writes a video object.
            if (isNative || adFormat == 8) {
                key("native").`object`().endObject()
            } else when (adFormat) {
                1 -> {
                    key("instl").value(1)
                    key("banner").`object`().apply {
                        request.writeScreenSize(this)
                        key("pos").value(7)
                        key("topframe").value(1)
                        key("ext").`object`().apply {
                            key("placementtype").value("interstitial")
                            key("playableonly").value(false)
                            key("allowscustomclosebutton").value(false)
                            endObject()
                        }
                        key("btype").array().value(4).endArray()
                        key("battr").array().value(1).value(2).endArray()
                        endObject()
                    }
                }
                else -> {
                    key("video").`object`().apply {
                        request.writeScreenSize(this)
                        key("mimes").array().value("video/mp4").endArray()
                        key("protocols").array().value(2).value(5).endArray()
                        key("skip").value(1)
                        key("skipmin").value(6)
                        key("skipafter").value(5)
                        key("minduration").value(0)
                        key("maxduration").value(60)
                        key("linearity").value(1)
                        key("minbitrate").value(250)
                        key("maxbitrate").value(9999)
                        key("boxingallowed").value(1)
                        key("playbackmethod").array()
                            .value(1).value(2).value(3).value(4).endArray()
                        key("delivery").array().value(2).endArray()
                        key("pos").value(7)
                        endObject()
                    }
                }
            }

            // These closing calls run in sequence, and that sequence decides which object the app
            // and user fields land in. Reordering them changes the nesting of the sent JSON.
            BidRequestBuilder.finishArray(this)
            request.writeApp(appId, publisherId, this)
            endObject()
            BidRequestBuilder.writeUser(this)
            endObject()
            endObject()
        }
        sendRequest("https://rtb.ads.vungle.com/bid/t/$endPointId", body.toString())
    }

    override fun createAgent(): MediationAgent {
        // Throws NullPointerException when no markup is held, so this is valid only after a bid
        // has supplied one.
        val bidData = getAdMarkup()!!
        // adFormat 1 picks the native loader or the banner ad by isNative, 2 and 4 share the
        // interstitial agent, and any other value throws NotImplementedError.
        return when (adFormat) {
            1 -> if (isNative) {
                VungleNativeAdLoader(placementId, bidData)
            } else {
                VungleBannerAd(placementId, bidData)
            }
            2,
            4 -> VungleInterstitialAd(placementId, bidData)
            else -> throw NotImplementedError()
        }
    }
}
