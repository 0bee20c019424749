/*
 * Shows the interstitial ad held by AdsManager on the ads manager's activity, handing the result
 * callback to an AdsInterstitialCallback.
 */
package com.dalnolor.haby.android.presentation.custom

import com.dalnolor.haby.android.util.AdsInterstitialCallback
import com.dalnolor.haby.android.util.AdsManager
import kotlin.jvm.internal.Ref

class ViewHelper9(viewHelper: ViewHelper) : ((Boolean) -> Unit) -> Unit  {

    private val viewHelper = viewHelper
    override fun invoke(callback: (Boolean) -> Unit) {
        viewHelper.adsManager?.let { ads ->
            val callbackIsDone = Ref.BooleanRef()
            // With no ads manager or no stored interstitial, the method returns without calling
            // the callback.
            val interstitialAd = AdsManager.interstitialAd ?: return
            interstitialAd.show(
                ads.activity,
                AdsInterstitialCallback(
                    ads,
                    callback,
                    callbackIsDone
                )
            )
        }
    }
}
