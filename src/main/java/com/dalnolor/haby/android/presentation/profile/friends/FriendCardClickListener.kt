/*
 * Sends a click on a friend card to the adapter: mode 0 calls the adapter's card callback, and any
 * other mode calls its add callback.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import android.view.View
import com.dalnolor.haby.android.data.networking.model.FriendsListItemSchema

class FriendCardClickListener(
    val adapter: FriendsListAdapter,
    val item: FriendsListItemSchema,
    val mode: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> adapter.onFriendCardClicked(item)
            else -> adapter.onFriendCardAddClicked(item)
        }
    }
}
