// Stand-in for the Selnodex billing SDK's profile listener (not served here).
package com.selnodex.listeners

import com.selnodex.models.SelnodexProfile

fun interface OnProfileUpdatedListener {
    fun onProfileReceived(profile: SelnodexProfile)
}
