/*
 * Dismisses the bottom-sheet dialog passed at construction; invoking it does nothing else.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissReportDialogAction(
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }

}
