// Stand-in for the Selnodex billing SDK (com.selnodex:android-sdk, not served here): only the members the app calls.
// It keeps the identified customer and the profile in memory; it sells nothing, so every profile it knows stays unpaid,
// and with no store behind it, paywalls and their products answer a billing error.
package com.selnodex

import com.selnodex.errors.SelnodexError
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.listeners.OnProfileUpdatedListener
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfileParameters
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult

object Selnodex {
    var customerUserId: String? = null
        private set
    var profileParameters: SelnodexProfileParameters? = null
        private set

    fun identify(customerUserId: String, callback: (Exception?) -> Unit) {
        this.customerUserId = customerUserId
        callback(null)
    }

    fun updateProfile(params: SelnodexProfileParameters, callback: (Exception?) -> Unit) {
        profileParameters = params
        callback(null)
    }

    /** Forgets the identified customer. */
    fun logout(callback: (Exception?) -> Unit) {
        customerUserId = null
        profileParameters = null
        callback(null)
    }

    /** The listener for profile changes; nothing is sold here, so no paid profile ever reaches it. */
    var onProfileUpdatedListener: OnProfileUpdatedListener? = null
        private set

    fun setOnProfileUpdatedListener(listener: OnProfileUpdatedListener?) {
        onProfileUpdatedListener = listener
    }

    /** Paywalls are set up in the store's dashboard; there is none here. */
    fun getPaywall(placementId: String, locale: String? = null, callback: ResultCallback<SelnodexResult<SelnodexPaywall>>) {
        callback.onResult(SelnodexResult.Error(SelnodexError(SelnodexErrorCode.BILLING_ERROR, "no store: paywall $placementId unavailable")))
    }

    fun getPaywallProducts(paywall: SelnodexPaywall, callback: ResultCallback<SelnodexResult<List<SelnodexPaywallProduct>>>) {
        callback.onResult(SelnodexResult.Error(SelnodexError(SelnodexErrorCode.BILLING_ERROR, "no store: products of ${paywall.placementId} unavailable")))
    }

    /** Reports a shown paywall to the store's dashboard; there is none here to report to. */
    fun logShowPaywall(paywall: SelnodexPaywall) {
    }
}
