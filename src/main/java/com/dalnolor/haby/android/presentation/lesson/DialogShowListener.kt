/*
 * Adjusts a dialog once it is shown. For modes 0 to 4 it makes the Material bottom sheet container
 * of the BottomSheetDialog given as target transparent. For any other mode it hands target and the
 * shown dialog to the d method of the class named in that branch.
 */
package com.dalnolor.haby.android.presentation.lesson

import android.content.DialogInterface
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogShowListener(private val target: Any, private val mode: Int) : DialogInterface.OnShowListener {
    public override fun onShow(dialog: DialogInterface) {
        when (this.mode) {
            0 -> {
                // The container is looked up in target, not in the dialog argument, so target must
                // be a BottomSheetDialog. The safe call skips the change if that view is missing.
                val bottomSheet = (target as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
            }
            1 -> {
                val bottomSheet = (target as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
            }
            2 -> {
                val bottomSheet = (target as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
            }
            3 -> {
                val bottomSheet = (target as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
            }
            4 -> {
                val bottomSheet = (target as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
            }
            else -> {
                // Here target must be an instance of the class named in this call, or the cast
                // throws.
                com.applovin.impl.mediation.debugger.ui.a.a.d(
                    target as com.applovin.impl.mediation.debugger.ui.a.a,
                    dialog
                )
            }
        }
    }
}
