package o3

import config.AdsConfig

/**
 * The app's handle on the SDK settings (util/AdsManager.settingsAds): c lets a ready interstitial
 * stand in when no rewarded ad is ready.
 */
class a private constructor() {

    var c: Boolean
        get() = AdsConfig.settings.allowInterForRewarded == true
        set(value) {
            AdsConfig.settings.allowInterForRewarded = value
        }

    companion object {
        @JvmField
        val a = a()
    }
}
