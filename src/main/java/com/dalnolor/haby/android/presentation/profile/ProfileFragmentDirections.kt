/*
 * Builds the profile tab's navigation directions. The companion's factories return either an
 * argument-free ActionOnlyNavDirections or the private Action, which pairs an action id with a
 * Bundle of boolean flags. Every flag defaults to false when the caller omits it.
 */
package com.dalnolor.haby.android.presentation.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalnolor.haby.android.R

/** The navigation actions of the profile tab. */
class ProfileFragmentDirections private constructor() {
    private data class Action(private val actionId: Int, private val arguments: Bundle) : NavDirections {
        override fun getActionId(): Int = actionId

        override fun getArguments(): Bundle = arguments
    }

    companion object {
        fun actionProfileToHabypedia(): NavDirections = ActionOnlyNavDirections(R.id.actionProfileToHabypedia)

        fun actionProfileToRatingFragment(strict: Boolean = false): NavDirections =
            Action(R.id.actionProfileToRatingFragment, Bundle().apply { putBoolean("strict", strict) })

        fun actionProfileToEditProfileFragment(isFromHome: Boolean = false): NavDirections =
            Action(R.id.actionProfileToEditProfileFragment, Bundle().apply { putBoolean("isFromHome", isFromHome) })

        /**
         * Both flags travel in one Bundle. For example, openFollowersTab = true alone carries
         * isFromHome false and openFollowersTab true.
         */
        fun actionProfileToFriendsFragment(isFromHome: Boolean = false, openFollowersTab: Boolean = false): NavDirections =
            Action(R.id.actionProfileToFriendsFragment, Bundle().apply {
                putBoolean("isFromHome", isFromHome)
                putBoolean("openFollowersTab", openFollowersTab)
            })

        fun actionProfileToSettings(): NavDirections = ActionOnlyNavDirections(R.id.actionProfileToSettings)

        fun actionProfileToNotifications(): NavDirections = ActionOnlyNavDirections(R.id.actionProfileToNotifications)
    }
}
