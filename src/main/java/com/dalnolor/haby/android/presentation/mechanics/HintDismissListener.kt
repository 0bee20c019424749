package com.dalnolor.haby.android.presentation.mechanics

import android.content.DialogInterface

import kotlin.jvm.internal.Ref

/**
 * hintOpened is a shared reference, so the caller can set it after this listener exists.
 */
public class HintDismissListener(
    private val hintOpened: Ref.BooleanRef,
    private val fragment: MechanicsHostFragment
) : DialogInterface.OnDismissListener {

    public override fun onDismiss(dialog: DialogInterface) {
        if (!hintOpened.element) {
            fragment.globalEventsRepository.sessionRepository.postValue(false)
        }
        // Cleared whether or not a hint was opened.
        fragment.isDialogShown = false
    }
}
