/*
 * Click listener that dismisses a KeyFactsDialog, allowing state loss; action 0 and every other
 * action code dismiss alike.
 */
package com.dalnolor.haby.android.presentation.mechanics.common

import android.view.View

class DialogDismissListener(
    private val dialog: KeyFactsDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> dialog.dismissAllowingStateLoss()
            else -> dialog.dismissAllowingStateLoss()
        }
    }

}
