/*
 * Handles three different click behaviours in one listener, chosen by type, and casts the three
 * untyped arguments to whatever that branch needs. Type 0 dismisses an onboarding view with its
 * config and callback. Type 1 toggles a key fact's saved flag and updates its bookmark button. Any
 * other type starts removing the item from the saved key facts list.
 */
package com.dalnolor.haby.android.presentation.custom

import android.view.HapticFeedbackConstants
import android.view.View
import app.ui.binding.KeyFactItemBinding
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.android.presentation.lesson.KeyFactsAdapter
import com.dalnolor.haby.android.presentation.profile.keyfacts.KeyFactViewHolder
import com.dalnolor.haby.android.presentation.profile.keyfacts.SavedKeyfactAdapter
import okhttp3.p_2 as HapticsHelper

class ClickActionListener(private val type: Int, private val any: Any, private val any1: Any, private val any2: Any) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (type) {
            0 -> (any as OnBoardingView).dismissWithCallback((any1 as OnBoardingPopupConfig), (any2 as () -> Unit))
            1 -> {

                val item = any as KeyFactSchema
                val adapter = any1 as KeyFactsAdapter
                val item2 = any2 as KeyFactItemBinding

                // The flag flips before onActionClick runs, so the callback sees the new saved
                // state, and the icon then follows that state.
                item.isSaved = !item.isSaved
                adapter.onActionClick?.invoke()
                item2.buttonSave.setImageResource(
                        if (item.isSaved) R.drawable
                                .ic_bookmark_saved
                        else R.drawable
                                .ic_bookmark
                )

                // The tick plays only when the item becomes saved, not when it is unsaved, and
                // only if v() returns true.
                if (HapticsHelper.v() && item.isSaved)
                    item2.buttonSave.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
            else -> SavedKeyfactAdapter.startRemoval((any as KeyFactViewHolder), (any1 as KeyFactSchema), (any2 as SavedKeyfactAdapter))
        }
    }
}
