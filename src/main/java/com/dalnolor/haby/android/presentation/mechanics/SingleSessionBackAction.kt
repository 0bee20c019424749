/*
 * Forwards each back-press callback event to the fragment's onBackPressed handler.
 */
package com.dalnolor.haby.android.presentation.mechanics

import androidx.activity.OnBackPressedCallback

class SingleSessionBackAction(
    private val fragment: MechanicsHostFragment
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        fragment.onBackPressed()
    }

}
