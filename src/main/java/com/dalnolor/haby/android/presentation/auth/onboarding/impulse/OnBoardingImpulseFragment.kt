/*
 * Runs the onboarding flow shown right after sign-up. When the view is created, it hides the
 * toolbar, blocks back presses and settles notification permission. It then publishes a reminder
 * config built from the stored notification time and starts a chain of popups. Each popup is
 * created and shown inside the previous one's dismiss callback, so only one is open at a time. The
 * chain ends with the tags popup, whose dismissal passes ImpulseToHomeAction(false) to p_2.z.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.impulse

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.NotificationTimeSchema
import com.dalnolor.haby.android.data.repository.ReminderConfig
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.databinding.FragmentImpulseBinding
import com.dalnolor.haby.android.presentation.auth.onboarding.age.AgePopup
import com.dalnolor.haby.android.presentation.auth.onboarding.goals.GoalsPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.gender.GenderPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.improvement.ImprovementPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsViewModel
import com.dalnolor.haby.android.presentation.auth.onboarding.tags.TagsPopup
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionsPopup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.UserPreferences
import viewbinding.viewBinding

class OnBoardingImpulseFragment : InjectedBaseFragment(R.layout.container) {

    private val binding by viewBinding(FragmentImpulseBinding::bind)
    private val prefs by inject<UserPreferences>()
    private val viewModel by viewModel<IntentionsViewModel>()

    /**
     * Returns the same Koin-provided view model that the property holds; the permission callback
     * reads notification preferences through it.
     */
    fun getIntentionsViewModel(): IntentionsViewModel {
        return viewModel
    }

    /**
     * Assigned in onViewCreated before its only launch, so reading it before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pushNotificationPermissionLauncher: ActivityResultLauncher<String>

    companion object {
        // Takes the fragment explicitly because the companion has no instance; showTagsPopup is
        // reached both directly and from the subscriptions popup's listener.
        fun showTagsPopup(currentFragment: OnBoardingImpulseFragment) {
            TagsPopup().apply {
                onDismissCallback = {
                    p_2.z(currentFragment, ImpulseToHomeAction(false))
                }
            }.show(currentFragment.requireActivity().supportFragmentManager, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back navigation is disabled during onboarding.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {

        }
        // The safe call skips hiding the toolbar when no handler is set.
        repository.toolbarConfigHandler?.invoke(ToolbarConfig(isVisible = false))
        prefs.getNotificationHours()
        pushNotificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                repository.reminderConfigEvent.value =
                    ReminderConfig(
                        NotificationTimeSchema(
                            getIntentionsViewModel().userPreferences.getNotificationHours(),
                            getIntentionsViewModel().userPreferences.getNotificationMinutes()
                        ),
                        false,
                        isGranted
                    )
                // The questionnaire starts whether or not permission was granted; isGranted only
                // changes the third ReminderConfig argument.
                showIntentionsPopup()
            }
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Older devices
        // skip the dialog and publish the config with true as the third argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The preference is set before the dialog opens, so it is recorded even if the user
            // never answers.
            getIntentionsViewModel().userPreferences.setNotificationsRequested(true)
            pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // Same config shape as in the permission callback. Here the popups open immediately
            // instead of waiting for a dialog result.
            repository.reminderConfigEvent.value =
                ReminderConfig(
                    NotificationTimeSchema(
                        getIntentionsViewModel().userPreferences.getNotificationHours(),
                        getIntentionsViewModel().userPreferences.getNotificationMinutes()
                    ),
                    false,
                    true
                )
            showIntentionsPopup()
        }
    }

    // Onboarding questionnaire: intentions -> improvement -> gender -> age -> goals -> subscriptions -> tags.
    fun showIntentionsPopup() {
        IntentionsPopup().apply {
            // Each popup in the chain builds the next one lazily here. Only the property name of
            // the callback differs between popup classes (onDismissCallback or dismissCallback).
            onDismissCallback = {
                ImprovementPopup().apply {
                    onDismissCallback = {
                        GenderPopup().apply {
                            dismissCallback = {
                                AgePopup().apply {
                                    dismissCallback = {
                                        GoalsPopup().apply {
                                            onDismissCallback = {
                                                val popup: SubscriptionsPopup? =
                                                    this@OnBoardingImpulseFragment.repository.showPro?.invoke(
                                                        false, true
                                                    )

                                                if (popup != null) {
                                                    // When showPro returns a popup, the tags popup waits
                                                    // for that popup's dismissal. When it returns null,
                                                    // or no showPro handler exists, the tags popup opens
                                                    // at once.
                                                    popup.onDismissListener = {
                                                        showTagsPopup(this@OnBoardingImpulseFragment)
                                                    }
                                                } else {
                                                    showTagsPopup(this@OnBoardingImpulseFragment)
                                                }
                                            }
                                        }.showWithOptions(
                                            this@OnBoardingImpulseFragment.requireActivity().supportFragmentManager, "", false, true
                                        )
                                    }
                                }.show(this@OnBoardingImpulseFragment.requireActivity().supportFragmentManager, "javaClass")
                            }
                        }.show(
                            this@OnBoardingImpulseFragment.requireActivity().supportFragmentManager, "javaClass"
                        )
                    }
                    isImpulse = true
                }.show(this@OnBoardingImpulseFragment.requireActivity().supportFragmentManager, "javaClass")
            }
            isImpulse = true
        }.show(requireActivity().supportFragmentManager, "javaClass")
    }
}
