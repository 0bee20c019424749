package com.dalnolor.haby.android.presentation.mechanics

import android.content.DialogInterface
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.dalnolor.haby.android.R

/**
 * Styles the dialog passed to the constructor, not the callback argument.
 */
public class SheetShowListener(private val fragment: MechanicsHostFragment, private val dialog: BottomSheetDialog
): DialogInterface.OnShowListener {

    public override fun onShow(dialog: DialogInterface) {
        // DialogDismissListener index 0 posts the matching false.
        fragment.globalEventsRepository.sessionRepository.postValue(true)
        (this.dialog).findViewById<View>(R.id.textview_cancel)?.setBackgroundResource(
            android.R.color.transparent
        )
    }
}
