package androidx.emoji2.text

import android.app.Activity
import app.ads.AdClickListener
import app.ads.AppLovinBannerAd
import com.applovin.sdk.AppLovinSdk

/**
 * A task the second SDK hands to its UI executor (not emoji2's); kind picks what it does with owner.
 * Kind 21 makes an AppLovin banner's view over the activity (b) with the SDK (a) and loads an ad into
 * it, its listener told of the load, the clicks and the display.
 */
class n(private val kind: Int, private val owner: Any, private val a: Any?, private val b: Any?) : Runnable {

    override fun run() {
        when (kind) {
            21 -> {
                val banner = owner as AppLovinBannerAd
                val view = banner.bannerAdFactory.create(a as AppLovinSdk, banner.adSize, b as Activity)
                val listener = AdClickListener(banner)
                view.setAdLoadListener(listener)
                view.setAdClickListener(listener)
                view.setAdDisplayListener(listener)
                banner.adView = view
                view.loadNextAd()
            }
            else -> throw IllegalArgumentException("No task of kind $kind")
        }
    }
}
