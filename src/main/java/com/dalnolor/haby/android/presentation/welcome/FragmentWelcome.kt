/*
 * Runs the welcome screen: a pager of onboarding images that advances on a timer, plus buttons
 * that pass sign-up, login and policy actions to AuthViewModel. Clicks go to the view model.
 * Results return through repository.loginCompletedEvent and viewModel.welcomeNavigationEvent, and
 * these pick the directions handed to p_2.z. Auto-scroll is a single Job kept in autoScrollJob. It
 * starts after the view is created and is cancelled when a new one starts or when the
 * "backFromLogin" block runs.
 */
package com.dalnolor.haby.android.presentation.welcome

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewpager2.widget.b_2
import com.facebook.appevents.cloudbridge.d_2
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.databinding.FragmentWelcomeBinding
import com.dalnolor.haby.android.presentation.auth.auth.AuthViewModel
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.startTimer
import com.dalnolor.haby.android.util.PurchasingManager.PaywallType
import viewbinding.viewBinding
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentWelcome : InjectedBaseFragment(R.layout.fragment_welcome) {

    val binding by viewBinding(FragmentWelcomeBinding::bind)

    val viewModel: AuthViewModel by viewModel()

    /**
     * Holds the one active auto-scroll job; null until startAutoScrollTimer first runs, and
     * cancelled in place rather than set back to null.
     */
    private var autoScrollJob: Job? = null

    /**
     * Records what caused the latest page change; the timer writes "timer" just before each page
     * move it makes.
     */
    var scrollSource = "timer"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Coming back from login hides the login link, shows the button panel at full opacity and
        // cancels auto-scroll, so the pager no longer moves by itself.
        d_2.H(this, "backFromLogin") { _, _ ->
            binding.layoutLoginText.visibility = View.GONE
            binding.layoutButtons.visibility = View.VISIBLE
            binding.layoutButtons.alpha = 1f
            autoScrollJob?.cancel()
        }
    }

    /**
     * Created on first use and kept as long as the fragment lives, so the same adapter instance is
     * attached again if the view is recreated.
     */
    private val adapterWelcome by lazy {
        WelcomePagerAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An enabled callback with an empty body takes every system back press while the view
        // lifecycle is active, so back does nothing on this screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {

        }

        // Hands a default ToolbarConfig to the toolbar handler; the safe call skips it when no
        // handler is set.
        repository.toolbarConfigHandler?.invoke(ToolbarConfig())
        binding.apply {
            p_2.C(this@FragmentWelcome, viewModel) {
                repository.showToast()
            }


            // Calls joinPlatform first, then logs WELCOME_START_LEARN_TAP with the event name as
            // its string value.
            primaryButton.clickListener = {
                viewModel.joinPlatform()
                viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.WELCOME_START_LEARN_TAP.stringValue))
            }

            buttonContinueWithEmail.setOnClickListenerSafe { _ ->
                viewModel.continueWithEmail()
            }
            buttonLoginWithGoogle.setOnClickListenerSafe { _ -> viewModel.loginWithGoogle(true) }
            buttonLoginWithFacebook.setOnClickListenerSafe { _ -> viewModel.loginWithFacebook(true) }
            layoutLoginText.setOnClickListenerSafe { _ -> viewModel.goToLogin() }
            privacyPolicyButtonsView.textPrivacyPolicy.setOnClickListenerSafe { viewModel.showPolicy(
                show = true,
                content = getString(R.string.privacy_policies)
            )
            }
            privacyPolicyButtonsView.textTermsOfUse.setOnClickListenerSafe { viewModel.showPolicy(
                show = true,
                content = getString(R.string.terms_use)
            ) }
            // A true value leads to home if a subscription exists, and otherwise to the paywall
            // matching the paywall name, with tags as the fallback. A false value leads to home.
            // Example: true, no subscription, paywall null, so ?.name is null, neither paywall
            // name matches, and ActionWelcomeToTagsFragment is used.
            p_2.A(this@FragmentWelcome, repository.loginCompletedEvent) {
                if (it) {
                    if (viewModel.userDataStorage.currentSubscription() != null) {
                        p_2.z(this@FragmentWelcome, ActionWelcomeToHomeFragment(false))
                    } else {
                        if (viewModel.userDataStorage.paywall?.name == PaywallType.HEADWAY.stringValue) {
                            p_2.z(this@FragmentWelcome, ActionOnlyNavDirections(R.id.actionWelcomeToHeadwayPaywall))
                        } else if (viewModel.userDataStorage.paywall?.name == PaywallType.IMPULSE.stringValue) {
                            p_2.z(this@FragmentWelcome, ActionOnlyNavDirections(R.id.actionWelcomeToImpulsePaywall))
                        }
                        else {
                            p_2.z(this@FragmentWelcome, ActionWelcomeToTagsFragment())
                        }
                    }
                } else {
                    p_2.z(this@FragmentWelcome, ActionWelcomeToHomeFragment(false))
                }
            }
        }

        // Each emitted value is used as an action id and wrapped in ActionOnlyNavDirections, with
        // no arguments.
        p_2.A(this, viewModel.welcomeNavigationEvent) { p_2.z(this, ActionOnlyNavDirections(it)) }

        binding.viewPager.setAdapter(adapterWelcome)
        binding.dotsIndicator.setViewPager2(binding.viewPager)

        // Register page change callback
        binding.viewPager.registerOnPageChangeCallback(b_2(this, 3))

        // The first timer only starts auto-scroll. Both timers run in the view's lifecycleScope,
        // so they end when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.startTimer(500) {
            startAutoScrollTimer()
        }
    }

    /**
     * Cancels any earlier job before storing the new one, so only one auto-scroll runs. It moves
     * forward one page with smooth scroll only while the pager is not on the last page. With four
     * pages, index 2 moves to 3, and at index 3 nothing happens.
     */
    private fun FragmentWelcome.startAutoScrollTimer() {
        autoScrollJob?.cancel()
        autoScrollJob = viewLifecycleOwner.lifecycleScope.startTimer(4000) {
            if (binding.viewPager.currentItem < adapterWelcome.itemCount - 1) {
                scrollSource = "timer"
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
        }
    }

    companion object Timers {
        /**
         * Four title ids and four subtitle ids, the same count as the adapter's images, listed in
         * page order.
         */
        val titleIds = listOf(
            R.string.welcome_title1,
            R.string.welcome_title2,
            R.string.welcome_title3,
            R.string.welcome_title4
        )
        val subtitleIds = listOf(
            R.string.welcome_subtitle1,
            R.string.welcome_subtitle2,
            R.string.welcome_subtitle3,
            R.string.welcome_subtitle4
        )

    }
}
