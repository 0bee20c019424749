/*
 * Handles clicks on the welcome screen. One listener class serves several views, and the index
 * given at construction picks the action: going to the plans screen, clearing login or signup
 * state, revealing the buttons with an animation and a tracked event, or opening the privacy
 * policy or terms of use in a web view.
 */
package com.dalnolor.haby.android.presentation.welcome

import android.animation.ValueAnimator
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.applovin.exoplayer2.ui.m_2
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.custom.WebViewFragment
import utils.DimensionUtils

class WelcomeClickListener(
    val fragment: FragmentWelcome,
    val index: Int,
) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(index){
            0->{
                // Index 0 hands the fragment and the welcome-to-plans action to p_2.z.
                p_2.z(fragment, ActionOnlyNavDirections(R.id.action_fragmentWelcome_to_fragmentWelcomePlans))
            }
            1->{
                fragment.welcomeViewModel.loginState.value = null
            }
            2->{
                fragment.welcomeViewModel.signupState.value= null
            }
            3 -> {
                fragment.binding.layoutLoginText.visibility = View.GONE
                fragment.binding.layoutButtons.visibility = View.VISIBLE

                // Animates from dp(120) minus the login text height down to 0 over 500 ms. The
                // height still holds the value from the last layout pass, because GONE only takes
                // effect on the next pass, so with dp(120) at 360 px and a height of 80 px the
                // values run from 280 to 0.
                val a = ValueAnimator.ofInt(
                    DimensionUtils.dp(120) - fragment.binding.layoutLoginText.height
                    , 0).apply {
                    addUpdateListener(m_2(fragment,6))
                    duration = 500
                }
                a.start()

                // Fade in the button container
                fragment.binding.layoutButtons.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .start()

                fragment.viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.WELCOME_LOGIN_TAP.stringValue
                    )
                )
            }

            4 -> {
                WebViewFragment().open(
                    fragment.childFragmentManager,
                    fragment.resources.getString(R.string.privacy_policy),
                    fragment.resources.getString(R.string.privacy_policy_url)
                )
            }

            else ->{
                // Any index other than 0 to 4, negative ones included, opens the terms of use.
                WebViewFragment().open(
                    fragment.childFragmentManager,
                    fragment.resources.getString(R.string.terms_of_use),
                    fragment.resources.getString(R.string.terms_of_use_url)
                )
            }


        }
    }
}
