/*
 * Sends the typed report text through the fragment, then closes the dialog.
 */
package com.dalnolor.haby.android.presentation.mechanics

import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialog

class ReportSubmitAction(
    private val fragment: MechanicsHostFragment,
    private val text: EditText?,
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        // The text is read once at submit time, before the dialog closes.
        val reportedMessage = text?.text.toString()
        fragment.sendReport(reportedMessage)
        dialog.dismiss()
    }

}
