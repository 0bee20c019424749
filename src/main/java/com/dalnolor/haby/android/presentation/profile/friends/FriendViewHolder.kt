/*
 * Holds one friend card row and binds its profile card views once, when the holder is created.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileCardBinding

class FriendViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val binding = ProfileCardBinding.bind(rootView)
}
