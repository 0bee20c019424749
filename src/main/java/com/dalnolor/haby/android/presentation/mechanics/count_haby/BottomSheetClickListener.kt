/*
 * Click listener that dismisses the given BottomSheetDialog; action codes 0, 1 and every other
 * value all lead to the same dismiss call.
 */
package com.dalnolor.haby.android.presentation.mechanics.count_haby

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetClickListener(
    private val bottomSheetDialog: BottomSheetDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> bottomSheetDialog.dismiss()
            1 -> bottomSheetDialog.dismiss()
            else -> bottomSheetDialog.dismiss()
        }
    }

}
