/*
 * Exposes paywall data kept in UserPreferences and records changes to the user's access level,
 * telling the server only when the active state changes.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import app.account.AccountDataHolder
import com.selnodex.models.SelnodexProfile
import com.dalnolor.haby.android.data.networking.model.PaywallBenefitsConfig
import com.dalnolor.haby.android.data.networking.model.ProStatusRequest
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import app.prefs.UserPreferences
import java.text.SimpleDateFormat

class SubscriptionViewModel(
    val userStatusUseCase: AccountDataHolder,
    val userDataStorage: UserPreferences
) : BaseViewModel() {

    /** The benefits the loaded paywall lists; none until a paywall is loaded. */
    val benefitsConfig: PaywallBenefitsConfig
        get() = userDataStorage.remoteConfig.value?.benefitsConfig ?: PaywallBenefitsConfig("", "", emptyList())

    /**
     * Returns null when no access level or expiry is stored. Otherwise it parses the stored string
     * with a timestamp pattern that ends in a numeric zone offset, then reformats it in the
     * default locale as full month name, two-digit day and four-digit year. A string that does not
     * match the pattern makes parse throw.
     */
    fun getFormattedExpiryDate(): String? {
        return userDataStorage.accessLevel.value?.expiresAt?.let {
            val dtStart = it
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ")
            val date = format.parse(dtStart)

            // Outputs the full month name, day and year
            SimpleDateFormat("MMMM dd, yyyy").format(date)
        }
    }

    fun setProStatus(accessLevelInfoModel: SelnodexProfile.AccessLevel) {
        val previousAccessLevel = userDataStorage.accessLevel.value

        // The previous level is read here, before the store is overwritten at the end. The request
        // is sent when no level was stored before or when isActive flips, and only when a
        // non-empty token is stored.
        if (previousAccessLevel == null || accessLevelInfoModel.isActive != previousAccessLevel.isActive) {
            if (userDataStorage.getToken()?.isNotEmpty() == true) {
                runAsync({
                    userStatusUseCase.setProStatus(ProStatusRequest(accessLevelInfoModel.isActive))
                }, false)
            }
        }

        // The new level is stored in every case, even when no request is sent.
        userDataStorage.accessLevel.value = accessLevelInfoModel
    }

}
