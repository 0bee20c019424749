package com.velvovik.adapters.mintegral

import ads.AdSize2
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBridgeIds
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.AdData
import com.velvovik.mediation.MediationNetwork
import com.velvovik.mediation.bidding.BiddingAdBase

/**
 * The Mintegral network: it loads only from a bid, so each format's unit (the *_rtb id, with the
 * *_id placement) is a bidding unit; a banner unit without a size bids for a native ad.
 */
internal class MintegralAdapter(net: String) : MediationNetwork(net) {

    override val requiredVersion: String
        get() = "16.5.21"

    override val versionAndVerify: String
        get() = requiredVersion

    override fun initMain() {
        onInitialized()
    }

    override fun initBidding(format: Int, info: AdData, size: AdSize2?): BiddingAdBase? {
        val settings = (info as NetworkUnitInfo).parsedSettings!!
        val ids = when (format) {
            1, 9 -> MBridgeIds(settings.getBannerValue("id"), settings.getBannerValue("rtb"))
            2 -> MBridgeIds(settings.getInterstitialValue("id"), settings.getInterstitialValue("rtb"))
            4 -> MBridgeIds(settings.getRewardValue("id"), settings.getRewardValue("rtb"))
            else -> return null
        }
        // Size type 5 is a custom size.
        val bannerSize = if (format == 1 && size != null) BannerSize(5, size.width, size.height) else null
        return MintegralBidder(if (format == 9) 1 else format, info, ids, bannerSize)
    }
}
