/*
 * Forwards each back-press callback event to the fragment's own back handling.
 */
package com.dalnolor.haby.android.presentation.mechanics

import androidx.activity.OnBackPressedCallback

class BackPressAction(
    private val fragment: MechanicsHostFragment
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        fragment.onBackPressed()
    }

}
