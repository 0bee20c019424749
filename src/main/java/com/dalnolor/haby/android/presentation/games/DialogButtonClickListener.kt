/*
 * Maps a GameMenuDialog button position to its action: 0 restarts, 1 opens how-to-play, and any
 * other index leaves. Each path invokes its optional callback only if one is set, then dismisses
 * the dialog with state loss allowed.
 */
package com.dalnolor.haby.android.presentation.games

import android.view.View

class DialogButtonClickListener(
    val dialog: GameMenuDialog,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                dialog.onRestartClick?.invoke()
                dialog.dismissAllowingStateLoss()
            }

            1 -> {
                dialog.onHowToPlayClick?.invoke()
                dialog.dismissAllowingStateLoss()
            }

            else -> {
                dialog.onLeaveClick?.invoke()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
