/*
 * Returns the fragment's host activity as a ViewModelStoreOwner; the cast fails if the fragment
 * has no activity.
 */
package com.dalnolor.haby.android.presentation.mechanics

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class FragmentActivityProvider(
    private val fragment: Fragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragment.activity as ViewModelStoreOwner
    }

}
