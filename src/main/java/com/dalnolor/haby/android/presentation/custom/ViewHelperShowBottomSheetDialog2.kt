/*
 * Dismisses its bottom sheet dialog first and then runs the optional next action, skipping it when
 * that action is null.
 */
package com.dalnolor.haby.android.presentation.custom

import com.google.android.material.bottomsheet.BottomSheetDialog

class ViewHelperShowBottomSheetDialog2(
    dialog: BottomSheetDialog,
    nextAction: (() -> Unit)?
) : () -> Unit {

    private val dialog = dialog
    private val nextAction = nextAction
    override fun invoke() {
        dialog.dismiss()
        nextAction?.invoke()
    }
}
