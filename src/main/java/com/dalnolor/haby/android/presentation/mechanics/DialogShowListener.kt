package com.dalnolor.haby.android.presentation.mechanics

import android.content.DialogInterface
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository

/**
 * The target type depends on index: a BottomSheetDialog for 0 and 1, a GlobalEventsRepository
 * otherwise. A mismatch throws ClassCastException.
 */
public class DialogShowListener(private val target: Any, private val index: Int) : DialogInterface.OnShowListener {
    public override fun onShow(dialog: DialogInterface) {
        when (index) {
            // target is the shown bottom sheet, whose background is cleared
            0, 1 -> {
                (target as BottomSheetDialog).findViewById<View>(R.id.textview_cancel)?.setBackgroundResource(
                    android.R.color.transparent
                )
            }
            else -> {
                (target as GlobalEventsRepository).sessionRepository.postValue(true)
            }
        }
    }
}
