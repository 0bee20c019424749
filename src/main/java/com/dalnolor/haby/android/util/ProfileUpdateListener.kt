/*
 * Reacts to Selnodex profile updates in two ways. An unrefunded "no_ads_games" non-subscription
 * purchase turns on the ad-free flag. Any "premium" access level is passed to the view model's pro
 * status.
 */
package com.dalnolor.haby.android.util

import com.selnodex.listeners.OnProfileUpdatedListener
import com.selnodex.models.SelnodexProfile
import io.grpc.internal.l_2

class ProfileUpdateListener(private val purchasingManager: PurchasingManager) :
    OnProfileUpdatedListener {

    override fun onProfileReceived(profile: SelnodexProfile) {
        val isNoAds = profile.nonSubscriptions.values.any { subscribe ->
            subscribe.any { access ->
                access.vendorProductId == "no_ads_games" && !access.isRefund
            }
        }
        if (isNoAds) {
            // Only a stored false becomes true, so a null value is left alone and nothing here
            // turns ad-free off again.
            if (purchasingManager.viewModel.userDataStorage.adFreeState.value == false) {
                purchasingManager.viewModel.userDataStorage.adFreeState.value = true
                purchasingManager.eventsRepository.loading.value = false
            }
        }
        val level = profile.accessLevels["premium"]
        if (level != null) {
            purchasingManager.viewModel.setProStatus(level)
            l_2.b("setOnPurchaserInfoUpdatedListener $level", "SELNODEX")
        }
    }
}
