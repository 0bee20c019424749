/*
 * Builds the friends screen's navigation arguments from a Bundle, where only openFollowersTab is
 * read. A missing key gives false, so the screen then opens on its default tab.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import android.os.Bundle
import androidx.navigation.NavArgs

data class FriendsFragmentArgs(val openFollowersTab: Boolean) :
    NavArgs {
    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FriendsFragmentArgs {
            bundle.classLoader = FriendsFragmentArgs::class.java.classLoader
            @Suppress("NAME_SHADOWING") var openFollowersTab =
                if (bundle.containsKey("openFollowersTab")) bundle.getBoolean("openFollowersTab") else false

            return FriendsFragmentArgs(openFollowersTab)
        }
    }
}
