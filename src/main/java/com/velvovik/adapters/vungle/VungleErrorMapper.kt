/*
 * Holds the per-placement registry of Vungle banner agents, plus an extension that turns a Vungle
 * exception into one of the base agent's load-failure calls. The registry stores weak references,
 * and entries are cleared by setting them to null rather than removing the key.
 */
package com.velvovik.adapters.vungle

import com.velvovik.mediation.MediationAgent
import com.vungle.warren.error.VungleException
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * VungleBannerAd reads and writes this plain HashMap in onAdLoad, onRequestMainThread and
 * onDestroyMainThread, with no locking.
 */
internal val bannersByPlacement = HashMap<String, WeakReference<VungleBannerAd>?>()

// Maps a Vungle exception code to a mediation load failure
internal fun MediationAgent.reportError(e: VungleException?) {
    if (e == null) {
        onAdFailedToLoad("Unknown error", 0)
    } else {
        // Codes are grouped into a few outcomes. For example, 8 becomes "Instance already
        // presenting or loading" with 0 and 5000, and any code not listed falls to "Unknown error"
        // with 0.
        when (e.exceptionCode) {
            1 -> onAdFailedToLoad(3)
            11, 20, 23, 24, 33, 38 -> onAdFailedToLoad(2)
            3, 5, 12, 13, 17, 18, 19, 28, 29, 30, 34, 35, 36 -> {
                onAdFailedToLoad(e.localizedMessage, 6)
            }
            4, 37 -> onAdFailedToLoad(
                "Ad Expired",
                1001,
                0
            )
            6, 7, 9, 16 -> onAdFailedToLoad("Not initialized", 0)
            8 -> onAdFailedToLoad(
                "Instance already presenting or loading",
                0,
                5000
            )
            10, 25 -> onAdFailedToLoad("Operation canceled", 0)
            15 -> onAdFailedToLoad("Already playing", 0)
            14, 21, 22, 26 -> onAdFailedToLoad("Server error", 2)
            27, 31, 32 -> onAdFailedToLoad("WebView Error", 0)
            else -> onAdFailedToLoad("Unknown error", 0)
        }
    }
}
