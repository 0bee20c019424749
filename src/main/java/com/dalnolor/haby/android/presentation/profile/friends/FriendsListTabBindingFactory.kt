/*
 * A singleton function object binds an inflated view to FragmentFriendsListTabBinding for
 * FriendsListTab's viewBinding delegate.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import android.view.View
import app.ui.binding.FragmentFriendsListTabBinding

object FriendsListTabBindingFactory : (View) -> FragmentFriendsListTabBinding {
    override operator fun invoke(view: View) =
        FragmentFriendsListTabBinding.bind(view)
}
