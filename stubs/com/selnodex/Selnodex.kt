// Stand-in for the Selnodex billing SDK (com.selnodex:android-sdk, not served here): only the members the app calls.
// It keeps the identified customer and the profile in memory; it sells nothing, so every profile it knows stays unpaid.
package com.selnodex

import com.selnodex.listeners.OnProfileUpdatedListener
import com.selnodex.models.SelnodexProfileParameters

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
}
