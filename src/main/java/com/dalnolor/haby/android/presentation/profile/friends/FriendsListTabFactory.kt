/*
 * Creates a FriendsListTab whose arguments hold the tab type's ordinal under "type" and the
 * isUserProfile flag, so reordering the enum changes the stored number.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import android.os.Bundle

object FriendsListTabFactory {
    fun newInstance(type: FriendsListTab.FriendsListTabType, isUserProfile: Boolean): FriendsListTab = FriendsListTab().apply {
        val bundle = Bundle()
        bundle.putInt("type", type.ordinal)
        bundle.putBoolean("isUserProfile", isUserProfile)

        arguments = bundle
    }
}
