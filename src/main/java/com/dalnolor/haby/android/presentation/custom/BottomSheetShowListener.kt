/*
 * Makes a bottom sheet's design_bottom_sheet container transparent when its dialog is shown. The
 * type code decides how the untyped any argument is cast: 0 and 1 both treat it as a
 * BottomSheetDialog, and any other value treats it as a ViewHelper.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.R

class BottomSheetShowListener(val any: Any, val type: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {

        when (type) {
            0 -> {
                val bottomSheet = any as BottomSheetDialog
                bottomSheet.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
            }
            1 -> {
                val bottomSheet = any as BottomSheetDialog
                bottomSheet.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
            }
            else -> {
                // If the ViewHelper's bottomSheet is null, nothing changes. If any has a type
                // other than the one the branch expects, the cast throws a ClassCastException when
                // the dialog shows.
                val viewHelper = any as ViewHelper
                (viewHelper.bottomSheet)?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
            }
        }
    }
}
