/*
 * Builds default per-ad-type settings for a network instance. It fills an AdConfigurations with
 * one entry each for INTERSTITIAL, REWARDED and BANNER, keyed by enum name and taken from the
 * matching lowercase key of a JSON object, and adds start_timeout when that key is present. It
 * then applies the given PlacementEvents; a u4$a thrown there is only logged at debug level.
 */
package app.ads;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.offerwall.u4$a;

import org.json.JSONObject;

public final class NetworkConfig extends ChainedValueStore {
    public final AdConfigurations settings;

    public NetworkConfig(PlacementEvents network) {
        JSONObject defaultConfig = new JSONObject();
        AdConfigurations configurations = new AdConfigurations();
        String interstitialKey = Constants.AdType.INTERSTITIAL.name();
        ConfigDefaults defaults = ConfigDefaults.DEFAULT;
        configurations.put$fairbid_sdk_release(interstitialKey, kotlinx.coroutines.b0_2.c(defaultConfig.optJSONObject("interstitial")));
        configurations.put$fairbid_sdk_release(Constants.AdType.REWARDED.name(),
                kotlinx.coroutines.b0_2.c(defaultConfig.optJSONObject("rewarded")));
        configurations.put$fairbid_sdk_release(Constants.AdType.BANNER.name(),
                kotlinx.coroutines.b0_2.c(defaultConfig.optJSONObject("banner")));
        if (defaultConfig.has("start_timeout")) {
            configurations.put$fairbid_sdk_release("start_timeout", defaultConfig.optLong("start_timeout"));
        }

        this.settings = configurations;

        // settings is assigned before applyConfigurations runs, so the field is set even when that
        // call throws.
        try {
            this.settings.applyConfigurations(network);
        } catch (u4$a e) {
            Logger.debug("There's not gonna be a default fallback value for the non configured Network Instance");
        }
    }
}
