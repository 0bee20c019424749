/*
 * Dismisses the given popup on click, first marking it confirmed when type is anything other than
 * 0.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.goals

import android.view.View

class PopupButtonClickListener(
    private val popup: GoalsDialogFragment, private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> popup.dismissAllowingStateLoss()
            else -> {
                popup.confirmed = true
                popup.dismissAllowingStateLoss()
            }
        }
    }
}
