/*
 * Shared helpers for the AdMob agents: building requests with privacy extras, turning paid events
 * into revenue reports, and mapping load error codes to the agent's failure codes.
 */
package com.velvovik.adapters.admob

import android.os.Bundle
import com.velvovik.internal.services.SettingsService
import com.velvovik.mediation.MediationAgent
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError

internal abstract class AdMobUtils {

    companion object {
        fun createRequestBuilder(agent: MediationAgent): AdRequest.Builder {
            val builder = AdRequest.Builder()
            val extras = Bundle(2)
            // Only an explicit false adds npa; null leaves it out. Both checks cast
            // privacySettings to SettingsService and throw for other types.
            if ((agent.privacySettings as SettingsService).isPersonalizedAllowed("AdMob") == false) {
                extras.putString("npa", "1")
            }
            // rdp is added only on an explicit true.
            if ((agent.privacySettings as SettingsService).isRestrictedDataProcessing("AdMob") == true) {
                extras.putInt("rdp", 1)
            }
            // Extras are attached only when at least one flag was set; e.g. personalization false
            // with restriction null attaches just npa "1".
            if (extras.size() > 0) {
                builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
            return builder
        }

        fun reportPaidEvent(agent: MediationAgent, value: AdValue) {
            // An amount is reported only for USD with a non-zero precision type. For example,
            // 1,500,000 micros becomes 1.5, flagged 1 when PRECISE and 0 otherwise. Any other
            // value is reported without an amount.
            if (value.currencyCode == "USD" && value.precisionType != 0) {
                agent.onAdRevenuePaid(
                    value.valueMicros / 1_000_000.0,
                    if (value.precisionType == AdValue.PrecisionType.PRECISE) 1 else 0
                )
            } else agent.onAdRevenuePaid()
        }

        fun reportLoadError(agent: MediationAgent, error: LoadAdError) {
            // Network errors map to 2 and both no-fill kinds to 3, without a message. Request and
            // configuration errors map to 6, and unknown codes map to 0; both of these carry
            // AdMob's message.
            when (error.code) {
                AdRequest.ERROR_CODE_NETWORK_ERROR -> {
                    agent.onAdFailedToLoad(2)
                }
                AdRequest.ERROR_CODE_NO_FILL -> {
                    agent.onAdFailedToLoad(3)
                }
                AdRequest.ERROR_CODE_MEDIATION_NO_FILL -> {
                    agent.onAdFailedToLoad(3)
                }
                AdRequest.ERROR_CODE_INVALID_REQUEST -> {
                    agent.onAdFailedToLoad(error.message, 6)
                }
                AdRequest.ERROR_CODE_APP_ID_MISSING -> {
                    agent.onAdFailedToLoad(error.message, 6)
                }
                AdRequest.ERROR_CODE_REQUEST_ID_MISMATCH -> {
                    agent.onAdFailedToLoad(error.message, 6)
                }
                AdRequest.ERROR_CODE_INVALID_AD_STRING -> {
                    agent.onAdFailedToLoad(error.message, 6)
                }
                else -> {
                    agent.onAdFailedToLoad(error.message, 0)
                }
            }
        }
    }
}
