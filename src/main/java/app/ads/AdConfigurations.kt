/*
 * Links each per-ad-type config store to the matching section of an SDK configuration, so that
 * lookups fall back to those defaults.
 */
package app.ads

import com.fyber.fairbid.internal.Constants
import com.fyber.offerwall.`u4$a`
import kotlinx.coroutines.b0_2
import app.ads.AdConfig2 as PlacementEvents
import org.json.JSONObject

class AdConfigurations : ChainedValueStore() {
    val configs = b0_2.c(JSONObject())

    @Throws(`u4$a`::class)
    fun applyConfigurations(sdkConfigurations: PlacementEvents) {
        defaultValueProvider = sdkConfigurations
        // The non-null assertion throws if get finds no store for the type name, and the same
        // holds for REWARDED and BANNER below.
        val ins = get(Constants.AdType.INTERSTITIAL.name, configs)!!
        ins.defaultValueProvider = sdkConfigurations.interstitialConfig
        val rew = get(Constants.AdType.REWARDED.name, configs)!!
        rew.defaultValueProvider = sdkConfigurations.rewardedConfig
        val banner = get(Constants.AdType.BANNER.name, configs)!!
        banner.defaultValueProvider = sdkConfigurations.bannerConfig
    }
}
