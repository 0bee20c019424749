/*
 * Builds an AdView for a cached GAM banner, taking the activity, screen utilities and banner
 * options from it to size the view and applying the given ad unit id.
 */
package com.fyber.offerwall

import app.ads.AdHelper
import app.ads.GamCachedBannerAd as CachedBannerAdGam
import android.graphics.Color
import android.view.View
import com.google.android.gms.ads.AdView

class BannerAdViewCreatorAlt(private val adParams: CachedBannerAdGam, private val adUnitId: String) : () -> AdView {
    override fun invoke(): AdView {
        return AdView(
            adParams.activity
        ).apply {
            adSize = AdHelper.getBannerAdSize(
                adParams.activity,
                adParams.screenUtils,
                adParams.bannerOptions
            )
            // The qualified this picks the constructor value, because a bare adUnitId would
            // resolve to the AdView property and assign it to itself.
            adUnitId = this@BannerAdViewCreatorAlt.adUnitId
            setBackgroundColor(Color.TRANSPARENT)
            layoutDirection = View.LAYOUT_DIRECTION_INHERIT
        }
    }
}
