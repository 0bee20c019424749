/*
 * Asks the server for a gem in return for an ad, records when it asked, and on success adds one
 * coin locally before signalling through gemAdResult.
 */
package com.dalnolor.haby.android.presentation.stores.shop

import app.bridge.GemsForAdsUseCase
import app.prefs.UserPreferences
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent

class ShopViewModel(
    val userDataStorage: UserPreferences,
    private val getGemsForAdsUseCase: GemsForAdsUseCase,
): BaseViewModel() {
    val gemAdResult = SingleLiveEvent<Any>()

    suspend fun getGemForAd() {
        val result = getGemsForAdsUseCase.repository.api.getGemForAds()
        // Remember when the last gem for an ad was requested, in seconds
        val ts = System.currentTimeMillis() / 1000
        // The time is saved whether or not the request succeeded.
        userDataStorage.preferences.edit().putLong("38.the.app.gem.for.ad", ts).apply()
        if (result.success) {
            userDataStorage.statistics.value?.coins?.let { coins ->
                val newValue = coins.value + 1
                userDataStorage.statistics.value?.coins?.value = newValue
                // Reassigning the value re-emits the statistics so observers see the new coin
                // count.
                userDataStorage.statistics.apply {
                    value = value
                }
            }
            // A null value means success, while a failure carries the server's message.
            gemAdResult.value = null
        } else {
            gemAdResult.value = result.message
        }
    }
}
