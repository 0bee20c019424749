/*
 * Shows an expanded bottom-sheet dialog with the report description layout, and its OK button
 * dismisses it. Show events also reach a listener built around the repository with argument 2,
 * next to one built around the dialog with argument 0. Dismissal goes to a repository listener
 * with argument 2.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.CustomButton

internal class ReportCreatedDialogLauncher(private val fragment: MechanicsHostFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BottomSheetDialog(fragment.requireActivity()).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Created before the content is set, but called only from the combined show listener
            // below.
            val initialShowListener = DialogShowListener(this, 0)
            setContentView(R.layout.dialog_report_description)
            // If the layout has no bOk view, no click handling is attached.
            findViewById<CustomButton>(R.id.bOk)?.let { button ->
                button.clickListener = DismissReportCreatedAction(this)
            }
            fragment.repository.let {
                val repositoryShowListener = DialogShowListener(it, 2)
                // A dialog holds only one show listener, so both run inside a single lambda, with
                // the dialog's listener first.
                setOnShowListener { dialog ->
                    initialShowListener.onShow(dialog)
                    repositoryShowListener.onShow(dialog)
                }
                setOnDismissListener(DialogDismissListener(it, 2))
            }
            show()
        }
    }
}
