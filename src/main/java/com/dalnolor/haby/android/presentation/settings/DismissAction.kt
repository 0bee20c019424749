/*
 * Closes the bottom sheet dialog first, then runs the onDismiss callback if one was given.
 */
package com.dalnolor.haby.android.presentation.settings

import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissAction(
    private val dialog: BottomSheetDialog,
    private val onDismiss: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        onDismiss?.invoke()
    }

}
