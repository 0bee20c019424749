/*
 * Click listener that moves the given onboarding chat fragment on to its next step on each click.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding

import android.view.View

class OnBoardingChatClickListener(private val fragment: OnBoardingChatFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.showNextStep()
            else -> fragment.showNextStep()
        }
    }
}
