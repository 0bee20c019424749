/*
 * Resolves FriendsRepository2 from Koin for any ComponentCallbacks, such as an activity or
 * fragment, on each call.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.ComponentCallbacks
import com.dalnolor.haby.android.data.repository.FriendsRepository2
import org.koin.android.ext.android.get

internal fun ComponentCallbacks.friendsRepository(): FriendsRepository2 {
    return get<FriendsRepository2>()
}
