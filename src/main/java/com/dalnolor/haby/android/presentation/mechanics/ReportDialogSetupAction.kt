/*
 * Hands report dialog setup to the fragment, passing the bottom-sheet dialog captured at
 * construction.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.google.android.material.bottomsheet.BottomSheetDialog

class ReportDialogSetupAction(
    private val fragment: MechanicsHostFragment,
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        fragment.setupReportDialog(dialog)
    }

}
