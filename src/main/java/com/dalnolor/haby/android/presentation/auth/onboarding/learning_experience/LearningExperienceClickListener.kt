/*
 * Routes a click to the popup by action code: 0 advances a step with false, 1 advances with true,
 * and any other value dismisses the popup.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.learning_experience

import android.view.View

class LearningExperienceClickListener(
    private val popup: LearningExperiencePopup,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> popup.advanceStep(false)
            1 -> popup.advanceStep(true)
            else -> popup.dismissAllowingStateLoss()
        }
    }
}
