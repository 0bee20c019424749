package com.dalnolor.haby.android.presentation.mechanics

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Dismissing fires the dialog's OnDismissListener, which resets the shown flags.
 */
public class DismissSheetClickListener(private val dialog: BottomSheetDialog) :
    View.OnClickListener {
    public override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
