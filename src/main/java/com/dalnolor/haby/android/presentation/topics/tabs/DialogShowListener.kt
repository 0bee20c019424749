/*
 * Clears the background of a BottomSheetDialog's sheet container when the dialog is shown, so only
 * the content placed inside the sheet draws behind its edges.
 */
package com.dalnolor.haby.android.presentation.topics.tabs

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.R

class DialogShowListener(private val dialog: BottomSheetDialog, private val index: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // The index picks a branch, but both branches make the same transparent-background change,
        // so the result is the same for any index.
        when(index) {
            0 -> {
                // transparent background
                val bottomSheet = dialog.findViewById<View>(
                    R.id.design_bottom_sheet
                )
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
            }
            else -> {
                // transparent background
                val bottomSheet = dialog.findViewById<View>(
                    R.id.design_bottom_sheet
                )
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
            }
        }
    }
}
