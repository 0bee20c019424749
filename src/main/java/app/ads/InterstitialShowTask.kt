/*
 * Runnable that shows a Pangle interstitial in the given activity when the executor it is posted
 * to runs it, either directly or through PangleAdapter.
 */
package app.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.ironsource.adapters.pangle.PangleAdapter

class InterstitialShowTask(
    private val interstitialAd: PAGInterstitialAd,
    private val activity: Activity?,
    private val delegate: Int  // 0 shows the ad directly, any other value goes through PangleAdapter
) : Runnable {
    override fun run() {
        when (delegate) {
            0 -> interstitialAd.show(activity)
            else -> PangleAdapter.b(interstitialAd, activity)
        }
    }
}
