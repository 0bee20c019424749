/*
 * Routes a click to the saved key-facts fragment: the default mode only calls
 * updateResetVisibility, while any other mode clears the filters, updates reset visibility and
 * then reapplies the filters as a repeat run.
 */
package com.dalnolor.haby.android.presentation.profile.keyfacts

import android.view.View

class KeyFactClickListener(
    private val fragment: SavedKeyfactsFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.apply {
            when (mode) {
                KeyFactViewHolder.defaultType -> {
                    updateResetVisibility()
                }
                else -> {
                    clearFilters()
                    updateResetVisibility()
                    applyFilters(isFirstTime = false)
                }
            }
        }
    }
}
