/*
 * Resets its owning fragment when a dialog is dismissed, by mode. Mode 0 closes a
 * LevelFinishedPopup, mode 1 clears CountHabyFragment's rules flag and dialog, and any other mode
 * clears SettingsFragment's dialogShown.
 */
package com.dalnolor.haby.android.presentation.lesson

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.dalnolor.haby.android.presentation.mechanics.count_haby.CountHabyFragment
import com.dalnolor.haby.android.presentation.settings.SettingsFragment

class DismissListener(
    private val mode: Int,
    private val owner: Fragment
) : DialogInterface.OnDismissListener {



    override fun onDismiss(dialog: DialogInterface) {

        // owner must be of the fragment type its mode casts to, otherwise onDismiss throws
        // ClassCastException.
        when(this.mode) {
            0 -> {
                (owner as LevelFinishedPopup).dismissAllowingStateLoss()
            }
            1 -> {
                (owner as CountHabyFragment).viewModel.rulesShown.postValue(false)
                (owner as CountHabyFragment).rulesDialog?.dismissAllowingStateLoss()
            }
            else -> {
                (owner as SettingsFragment).dialogShown = false
            }
        }
    }
}
