/*
 * Each call creates a fresh interstitial ad for the stored context and ad unit id, and no instance
 * is reused.
 */
package com.fyber.offerwall

import android.content.Context
import app.ads.OguryApiWrapper
import com.ogury.ed.OguryInterstitialAd

class OguryInterstitialAdFactory(
    private val outer: OguryApiWrapper,
    private val context: Context,
    private val adUnitId: String
) : () -> Any {
    override fun invoke(): Any = OguryInterstitialAd(context, adUnitId)
}
