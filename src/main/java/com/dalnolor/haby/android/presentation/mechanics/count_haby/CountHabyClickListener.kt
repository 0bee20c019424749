/*
 * Click listener for CountHabyDialog: action 0 dismisses it, and any other action confirms and
 * stops its timer.
 */
package com.dalnolor.haby.android.presentation.mechanics.count_haby

import android.view.View

class CountHabyClickListener(
    private val dialog: CountHabyDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> dialog.dismissAllowingStateLoss()
            else -> {
                dialog.onConfirm?.invoke()
                dialog.timerJob?.cancel(null)
            }
        }
    }

}
