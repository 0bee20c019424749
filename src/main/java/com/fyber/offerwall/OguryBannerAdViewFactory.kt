/*
 * Each call creates a fresh banner ad view from the stored context, and nothing is cached between
 * calls.
 */
package com.fyber.offerwall

import android.content.Context
import app.ads.OguryApiWrapper
import com.ogury.ed.OguryBannerAdView

class OguryBannerAdViewFactory(
    private val outer: OguryApiWrapper,
    private val context: Context
) : () -> Any {
    override fun invoke(): Any = OguryBannerAdView(context)
}
