/*
 * Clears the owner's updateRequested flag whenever the dialog it listens to is dismissed.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.DialogInterface

class ResetOnDismissListener(val owner: ViewHelper) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        owner.updateRequested = false
    }
}
