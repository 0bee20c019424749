/*
 * Copies a filter checkbox's state into the adapter's item at a fixed position, gives a tick
 * haptic on checking when p_2.v() returns true, then calls the adapter's onClicked callback.
 */
package com.dalnolor.haby.android.presentation.profile.keyfacts

import android.view.HapticFeedbackConstants
import android.widget.CompoundButton
import okhttp3.p_2

class FilterCheckChangeListener(
    private val adapter: KeyfactFilterAdapter, private val position: Int
) : CompoundButton.OnCheckedChangeListener {
	
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        adapter.items[position].isChecked = buttonView.isChecked
        if (buttonView.isChecked) {
            if (p_2.v()) buttonView.performHapticFeedback(
                HapticFeedbackConstants.CLOCK_TICK,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
        adapter.onClicked()
    }
}
