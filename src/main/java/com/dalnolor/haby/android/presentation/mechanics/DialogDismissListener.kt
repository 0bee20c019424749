package com.dalnolor.haby.android.presentation.mechanics

import android.content.DialogInterface

import com.dalnolor.haby.android.data.repository.GlobalEventsRepository

/**
 * Index 0 undoes SheetShowListener. Index 1 only frees the report-sheet guard. Any other index
 * expects a GlobalEventsRepository.
 */
public class DialogDismissListener(private val target: Any, private val index: Int) : DialogInterface.OnDismissListener {

    public override fun onDismiss(dialog: DialogInterface) {
        when (index) {
            0 -> {
                val fragment = target as MechanicsHostFragment
                fragment.isDialogShown = false
                fragment.globalEventsRepository.sessionRepository.postValue(false)
            }
            1 -> {
                val fragment = target as MechanicsHostFragment
                fragment.isDialogShown = false
            }
            else -> {
                (target as GlobalEventsRepository).sessionRepository.postValue(false)
            }
        }
    }
}
