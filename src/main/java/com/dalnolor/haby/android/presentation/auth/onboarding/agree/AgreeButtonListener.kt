/*
 * Turns a button click into a yes or no answer on the given popup.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.agree

import android.view.View

class AgreeButtonListener(val popup: AgreePopup, val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            // Mode equal to defaultCode (0) means no; any other mode, such as 1, means yes.
            AgreePopup.defaultCode -> {
                popup.answer(false)
                popup.answerCallback?.invoke()
            }
            else -> {
                popup.answer(true)
                popup.answerCallback?.invoke()
            }
        }

    }
}
