/*
 * Loads an ad into the adapter's banner view when run, building a fresh request from the shared
 * builder on each run; kind selects the branch.
 */
package app.ads

import com.google.android.gms.ads.admanager.AdManagerAdRequest

internal class AdLoadRunnable(private val adapter: AdMobCachedBannerAd,
                              private val adRequestBuilder: AdManagerAdRequest.Builder,
                              private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> adapter.adView.loadAd(adRequestBuilder.build())
            else -> adapter.adView.loadAd(adRequestBuilder.build())
        }
    }
}
