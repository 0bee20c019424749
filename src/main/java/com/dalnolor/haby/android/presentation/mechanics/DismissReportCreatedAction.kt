/*
 * Closes the bottom-sheet dialog it was built with each time it is invoked.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissReportCreatedAction(
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }

}
