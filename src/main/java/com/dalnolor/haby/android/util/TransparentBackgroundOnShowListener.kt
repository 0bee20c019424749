/*
 * Makes a bottom sheet dialog's design_bottom_sheet container transparent once the dialog is
 * shown.
 */
package com.dalnolor.haby.android.util

import android.content.DialogInterface
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class TransparentBackgroundOnShowListener(
    private val dialog: BottomSheetDialog,
    private val action: Int,
) :
    DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // Both branches set the same transparent background, so the action value does not change
        // the result; ?. skips the call when the container is not found.
        when (action) {
            0 -> {
                dialog.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
            }
            else -> dialog.findViewById<View>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(android.R.color.transparent)
        }
    }
}
