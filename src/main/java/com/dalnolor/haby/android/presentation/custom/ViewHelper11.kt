/*
 * Shows an update bottom sheet for a view model, at most once while ViewHelper.updateRequested
 * stays true. The first call sets the flag and builds an expanded dialog from dialog_update_popup.
 * Its cancel button only dismisses, while its confirm button dismisses and then sends the view
 * model's reset-failed action. A ResetOnDismissListener built with the ViewHelper is attached for
 * when the dialog closes.
 */
package com.dalnolor.haby.android.presentation.custom

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.CustomButton

class ViewHelper11(viewHelper: ViewHelper) : (BaseViewModel) -> Unit  {

    private val viewHelper = viewHelper
    override fun invoke(it: BaseViewModel) {
        // Any later call is ignored while updateRequested is true, so repeated triggers cannot
        // stack dialogs.
        if (!viewHelper.updateRequested) {
            viewHelper.updateRequested = true
            val bottomSheetDialog = BottomSheetDialog(viewHelper.activity)
            // Attach the layout to the dialog
            bottomSheetDialog.setContentView(R.layout.dialog_update_popup)
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.setOnShowListener(BottomSheetShowListener(bottomSheetDialog, 0))
            // Bind button click listeners
            bottomSheetDialog.findViewById<CustomButton>(R.id.btnCancel)?.setClickListener {
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.findViewById<CustomButton>(R.id.btnConfirm)?.setClickListener {
                bottomSheetDialog.dismiss()
                // The reset-failed action is sent only after the dialog has been dismissed, never
                // from the cancel button.
                it.sendResetFailedAction()
            }
            bottomSheetDialog.show()
            // Both buttons go through dismiss, so either one reaches this listener.
            bottomSheetDialog.setOnDismissListener(ResetOnDismissListener(viewHelper))
        }
    }
}
