package config

import android.location.Location
import com.velvovik.internal.impl.AdsSettingsImpl

/**
 * The SDK's configuration: the settings the app may change and the user's targeting data.
 */
object AdsConfig {

    val settings = AdsSettingsImpl()

    val instance: AdsSettingsImpl
        get() = settings

    val targeting = TargetingOptions()

    val userData: TargetingOptions
        get() = targeting

    val AdData: TargetingOptions
        get() = targeting

    val inspectorTestAdUnits: Set<String>
        get() = settings.testDeviceIds

    /**
     * Rewarded ads may fall back to a ready interstitial.
     */
    val isRewardedEnabled: Boolean
        get() = settings.allowInterForRewarded == true

    /**
     * The loading mode; 5 loads only on request, -1 counts as the default 2.
     */
    fun getInitState(): Int = settings.loadMode.let { if (it < 0) 2 else it }

    fun requestTimeoutMillis(): Int = 10000

    class TargetingOptions {
        /**
         * 0 unknown, 1 male, 2 female.
         */
        var gender = 0
        var age = 0
        var location: Location? = null
    }
}
