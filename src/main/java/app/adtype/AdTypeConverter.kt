package app.adtype

import com.fyber.fairbid.internal.Constants

/** The number an ad type goes by in events: 1 interstitial, 2 rewarded, 3 banner. */
object AdTypeConverter {
    @JvmStatic
    fun toModel(adType: Constants.AdType): Int = when (adType) {
        Constants.AdType.INTERSTITIAL -> 1
        Constants.AdType.REWARDED -> 2
        Constants.AdType.BANNER -> 3
        Constants.AdType.UNKNOWN -> 0
    }
}
