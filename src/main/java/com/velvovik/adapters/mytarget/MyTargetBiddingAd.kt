/*
 * Builds and sends a myTarget bid request for one slot, hands the ad to a format-specific loader,
 * and reports a won auction back. startRequest checks that an IP address is known. It then writes
 * an impression as native, video or banner JSON, chosen from the native format bit, the format
 * number and the optional height, and adds app, user and ext sections before posting. handleNotice
 * stores a win URL built from the bid response, and notifyWin sends that URL once. An auction
 * notice therefore has to reach handleNotice before notifyWin can send anything, and each new
 * startRequest clears any URL still stored.
 */
package com.velvovik.adapters.mytarget

import ads.AdSize2
import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdData
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.bidding.BidNotice
import com.velvovik.mediation.bidding.BiddingAdBase
import com.my.target.common.MyTargetManager
import org.json.JSONStringer

/**
 * The slot id serves as the base placement id in string form; bidSettings only matters for its
 * height, and appId and publisherId go into the app and ext sections of the request.
 */
internal class MyTargetBiddingAd(
    format: Int,
    data: AdData,
    val slotId: Int,
    val bidSettings: AdSize2?,
    val appId: String,
    val publisherId: Int
) : BiddingAdBase(slotId.toString(), format, data) {

    /**
     * Holds the win URL from handleNotice until notifyWin sends it; null means there is nothing to
     * send.
     */
    private var winNoticeUrl: String? = null
    /**
     * Infix and binds tighter than ==, so this tests bit 8. For example, format 9 is 1 plus 8: a
     * banner with this bit set is requested and loaded as native.
     */
    private val isNativeFormat = format and 8 == 8

    /**
     * Falls back to 9.9 only when a response exists, isDemo is true and the base price is exactly
     * 0.0. A demo response priced 0.0 reports 9.9, while one priced 1.5 reports 1.5.
     */
    override val cpm: Double
        get() = if (bidResponse == null || !isDemo || super.cpm != 0.0) super.cpm else 9.9

    /**
     * optString gives an empty string when the response has no id, so null here only means that no
     * response has arrived.
     */
    fun getBidId(): String? {
        return bidResponse?.json?.optString("id")
    }

    override fun createAgent(): MediationAgent {
        // adFormat values 1, 9 (a banner with the native bit set), 2 and 4 are handled here. A
        // banner with the native bit set goes to the native loader.
        return when (adFormat) {
            // Banner
            1, 9 -> {
                // Checks the bit rather than the format number, so format 9 and any banner with
                // bit 8 set take the native loader.
                if (isNativeFormat)
                    NativeAdLoader2(slotId, this)
                else MyTargetBannerAdapter(slotId, this)
            }
            // Interstitial
            2 -> MyTargetInterstitialAdapter(slotId, this)
            // Rewarded
            4 -> RewardedAdLoader2(slotId, this)
            else -> TODO()
        }
    }

    override fun startRequest(request: BidRequestBuilder) {
        // Fails before any JSON is built when neither address family is known.
        if (ServiceLocator.network.ipv4 == null && ServiceLocator.network.ipv6 == null) {
            fail("Ip Address can not be null")
        } else {
            // Collect params and make request url
            val ctx = request.context
            // This token is later written as the buyeruid in the user section.
            val token = MyTargetManager.getBidderToken(ctx)

            // Clears a win URL left from an earlier auction so notifyWin cannot report it against
            // this new request.
            winNoticeUrl = null

            // Build json request
            val stringer = request.buildRequest(0)

            request.writeImp(placementId, "myTarget", "5.17.0", stringer)
            // A null height selects the video path for non-native formats, and it also selects the
            // native video asset.
            val size = bidSettings?.height

            // Native is chosen either by the format bit or by format 8 itself.
            if (isNativeFormat || adFormat == 8) {
                stringer.key("native").`object`()

                // The video asset is offered when the height is unknown or above 180. A height of
                // 250 includes it, and a height of 50 leaves it out.
                val small = size == null || size > 180

                // The native request is built in its own JSONStringer and stored as a string
                // value, not as a nested object. Asset ids 1 to 10 are always listed, and all
                // assets are optional.
                stringer.key("request").value(JSONStringer().`object`()
                    .key("native").`object`()
                        .key("ver").value("1.2")
                        .key("context").value(2)
                        .key("contextsubtype").value(20)
                        .key("plcmttype").value(11)
                        .key("plcmtcnt").value(1)
                        .key("aurlsupport").value(0)
                        .key("privacy").value(1)
                        .key("eventtrackers").array()
                            .`object`()
                                .key("event").value(1)
                                .key("methods").array()
                                    .value(1)
                                    .value(2).endArray()
                            .endObject()
                            .`object`()
                                .key("event").value(2)
                                .key("methods").array()
                                    .value(1)
                                .endArray()
                            .endObject()
                        .endArray()
                        .key("assets").array()
                            .`object`()
                                .key("id").value(1)
                                .key("required").value(0)
                                .key("title").`object`()
                                    .key("len").value(140)
                                .endObject()
                            .endObject()
                            .`object`()
                                .key("id").value(2)
                                .key("required").value(0)
                                .key("img").`object`()
                                    .key("type").value(1)
                                    .key("hmin").value(50)
                                    .key("wmin").value(50)
                                .endObject()
                            .endObject()
                            .`object`()
                                .key("id").value(3)
                                .key("required").value(0)
                                .key("img").`object`()
                                    .key("type").value(3)
                                    .key("hmin").value(627)
                                    .key("wmin").value(1115)
                                .endObject()
                            .endObject()
                            .`object`()
                                .key("id").value(4)
                                .key("required").value(0)
                                .key("data").`object`()
                                    .key("type").value(1)
                                    .key("len").value(25)
                                .endObject()
                            .endObject()
                            .`object`()
                                .key("id").value(5)
                                .key("required").value(0)
                                .key("data").`object`()
                                    .key("type").value(2)
                                    .key("len").value(140)
                                .endObject()
                            .endObject()
                            .`object`()
                                .key("id").value(6)
                                .key("required").value(0)
                                .key("data").`object`()
                                    .key("type").value(3)
                                .endObject()
                            .endObject()
                            .`object`()
                                .key("id").value(7)
                                .key("required").value(0)
                                .key("data").`object`()
                                    .key("type").value(4)
                                .endObject()
                            .endObject()
                            .`object`()
                                .key("id").value(8)
                                .key("required").value(0)
                                .key("data").`object`()
                                    .key("type").value(6)
                                .endObject()
                            .endObject()
                            .`object`()
                                .key("id").value(9)
                                .key("required").value(0)
                                .key("data").`object`()
                                    .key("type").value(11)
                                    .key("len").value(25)
                                .endObject()
                            .endObject()
                            .`object`()
                                .key("id").value(10)
                                .key("required").value(0)
                                .key("data").`object`()
                                    .key("type").value(12)
                                    .key("len").value(25)
                                .endObject()
                            .endObject()
                            .apply {
                                // Only this asset depends on the height; the others are always
                                // written.
                                if (small) {
                                    `object`()
                                        .key("id").value(11)
                                        .key("required").value(0)
                                        .key("video").`object`()
                                            .key("mimes").array().value("video/mp4").endArray()
                                            .key("minduration").value(5)
                                            .key("maxduration").value(60)
                                            .key("protocols").array()
                                                .value(2)
                                                .value(3)
                                                .value(5)
                                                .value(6)
                                            .endArray()
                                        .endObject()
                                    .endObject()
                                }
                            }
                        .endArray()
                    .endObject()
                .endObject().toString()
            ).key("ver").value("1.2")
                // Closes the native object opened just above, after the request string and its
                // version.
                stringer.endObject()
            } else {
                // Without a height, every non-native format is offered video. Format 2 also gets a
                // banner with instl set, and format 4 gets skip 0 while the other formats get skip
                // 1.
                if (size == null) {
                    if (adFormat == 2) {
                        // Interstitial also offers a full screen banner placement
                        stringer.key("banner").`object`()
                            .key("pos").value(7)
                        // The screen size is written inside the banner object, so it must come
                        // before that object is closed.
                        request.writeScreenSizeDp(stringer)
                        stringer.endObject()

                        // Sent only for format 2, next to the banner placement.
                        stringer.key("instl").value(1)
                    }

                    stringer.key("video").`object`()
                    request.writeScreenSizeDp(stringer)
                    // The companion ad reuses the request id as its id.
                    stringer.key("mimes").array().value("video/mp4").endArray()
                        .key("minduration").value(5)
                        .key("maxduration").value(60)
                        .key("companiontype").value(1)
                        .key("protocols").array()
                        .value(3)
                        .value(4)
                        .endArray()
                        .key("skip").value(if (adFormat == 4) 0 else 1)
                        .key("pos").value(7)
                        .key("companionad").array()
                        .`object`()
                        .key("id").value(request.requestId)
                        .key("btype").array().value(4).endArray()
                        .key("pos").value(4)
                        .endObject()
                        .endArray()
                    // Closes the video object; JSONStringer throws if the open and close calls do
                    // not pair up.
                    stringer.endObject()
                } else {
                    // With a known height the impression offers only a sized banner, with no
                    // video.
                    stringer.key("banner").`object`()
                    BidRequestBuilder.writeBannerSize(bidSettings, stringer)
                    stringer.endObject()
                }
            }

            // Ends the impression part of the request before the app section is written.
            BidRequestBuilder.finishArray(stringer)

            request.writeApp(appId, "", stringer)

            // This close, and the ones below, must match the nesting that the builder helpers
            // opened. A missing or extra close makes JSONStringer throw.
            stringer.endObject()

            // Passes the myTarget bidder token obtained at the start of the request.
            BidRequestBuilder.writeUser(stringer, "buyeruid" to token)

            stringer.endObject()

            // ext
            stringer.key("ext").`object`().key("pid").value(publisherId).endObject()

            // Closes the root object, so the text sent below is a complete JSON object.
            stringer.endObject()

            sendRequest(
                "https://ad.mail.ru/api/bid",
                stringer.toString()
            )
        }
    }

    override fun handleNotice(notice: BidNotice) {
        // Only auction notices store a URL. If no bid response exists, the stored URL becomes null
        // and notifyWin sends nothing.
        if (notice.isAuction) {
            winNoticeUrl = bidResponse?.let {
                // Builds the burl notice from the response markup and the notice price, with 0 as
                // the last argument.
                it.buildNoticeUrl(
                    "burl",
                    it.adM,
                    notice.price,
                    0
                )
            }
        }

        super.handleNotice(notice)
    }

    fun notifyWin() {
        // The field is cleared before the call, so a second notifyWin without a new auction notice
        // does nothing.
        winNoticeUrl.let {
            if (it != null) {
                winNoticeUrl = null
                callNotify(it, null)
            }
        }
    }

}
