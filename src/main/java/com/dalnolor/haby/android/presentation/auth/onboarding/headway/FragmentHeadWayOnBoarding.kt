/*
 * Runs an onboarding screen that, once its continue button is tapped, leads the user through a
 * fixed chain of nine popup dialogs while a progress bar shows the current step. onViewCreated
 * prepares the screen: it swallows back presses, resets the toolbar, hides loading, adds the
 * stored name to the description and wires the button to playIntro. playIntro creates each popup
 * only inside the previous popup's dismiss callback, so the order Gender, Age, Intentions, Tags,
 * Goals, WhenToLearn, Notifications, Agree, LearningExperience cannot change. The bar value is the
 * only state carried between steps, and the last dismissal passes this fragment and
 * HeadWayOnBoardingToHomeAction(false) to p_2.z.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.headway

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.databinding.FragmentHeadwayBinding
import com.dalnolor.haby.android.presentation.auth.onboarding.age.AgePopup
import com.dalnolor.haby.android.presentation.auth.onboarding.agree.AgreePopup
import com.dalnolor.haby.android.presentation.auth.onboarding.gender.GenderPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.goals.GoalsPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.learning_experience.LearningExperiencePopup
import com.dalnolor.haby.android.presentation.auth.onboarding.notifications.NotificationsPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.tags.TagsPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.when_to_learn.WhenToLearnPopup
import com.dalnolor.haby.android.presentation.extension.applyTypefaceSpans
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import viewbinding.viewBinding
import org.koin.android.ext.android.getKoin
import app.prefs.UserPreferences

class FragmentHeadWayOnBoarding :
    com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment(R.layout.fragment_headway) {


    /**
     * Bound to the fragment's inflated fragment_headway view, so it is only usable between view
     * creation and view destruction.
     */
    private val binding by viewBinding(FragmentHeadwayBinding::bind)
    /**
     * Resolved from Koin on first access, which happens in onViewCreated when the name is read.
     */
    private val session by lazy { getKoin().get<UserPreferences>() }


    /**
     * Nests each step inside the dismiss callback of the step before it, so a popup is shown only
     * after the previous one closes, and every popup is attached to the activity's fragment
     * manager.
     */
    private fun playIntro() {
        binding.progressBar.run {
            // Fades the bar to full opacity over 500 ms.
            animate().alpha(1f).setDuration(500).start()
        }
        binding.layoutHaby.isVisible = false
        // Hiding the button means it cannot be tapped again to start a second chain while this one
        // runs.
        binding.buttonContinue.isVisible = false
        binding.progressBar.setProgress(1)
        GenderPopup().also {
            it.dismissCallback = {
                binding.progressBar.setProgress(2)
                AgePopup().also {
                    it.dismissCallback = {
                        binding.progressBar.setProgress(3)
                        IntentionsPopup().also {
                            it.onDismissCallback = {
                                binding.progressBar.setProgress(4)
                                TagsPopup().also {
                                    it.onDismissCallback = {
                                        binding.progressBar.setProgress(5)
                                        val goalsPopup = GoalsPopup().also {
                                            it.onDismissCallback = {
                                                binding.progressBar.setProgress(6)
                                                WhenToLearnPopup().also {
                                                    it.onDismissCallback = {
                                                        binding.progressBar.setProgress(7)
                                                        NotificationsPopup().also {
                                                            // Steps 1 to 7 each set a fixed value, but from here
                                                            // the value depends on how many answers the agree
                                                            // popup reports.
                                                            it.onDismissCallback = {
                                                                // advances by one for every answer given in the agree popup
                                                                var progress = 8
                                                                binding.progressBar.setProgress(progress)
                                                                AgreePopup().also {
                                                                    // Each reported answer raises the bar by one. For
                                                                    // example, three answers move it from 8 to 9, 10 and
                                                                    // 11.
                                                                    it.answerCallback = {
                                                                        progress++
                                                                        binding.progressBar.setProgress(progress)
                                                                    }
                                                                    // Sets 12 no matter how many answers were counted,
                                                                    // so the bar ends at the same value for every user.
                                                                    it.dismissCallback = {
                                                                        binding.progressBar.setProgress(12)
                                                                        LearningExperiencePopup().also {
                                                                            // Last step of the chain, reached only after all
                                                                            // eight earlier popups have been dismissed in order.
                                                                            it.onDismissCallback = {
                                                                                p_2.z(this, HeadWayOnBoardingToHomeAction(false))
                                                                            }
                                                                        }.show(
                                                                            requireActivity().supportFragmentManager,
                                                                            "javaClass"
                                                                        )
                                                                    }
                                                                }.show(
                                                                    requireActivity().supportFragmentManager,
                                                                    "javaClass"
                                                                )
                                                            }
                                                        }.show(
                                                            requireActivity().supportFragmentManager,
                                                            "javaClass"
                                                        )
                                                    }
                                                    // Lets the user dismiss this popup by back press or
                                                    // by touching outside it, which the other popups,
                                                    // apart from Intentions, do not set.
                                                    it.isCancelable = true
                                                }.show(
                                                    requireActivity().supportFragmentManager,
                                                    "javaClass"
                                                )
                                            }
                                        }
                                        goalsPopup.showWithOptions(
                                            requireActivity().supportFragmentManager, "", false, true
                                        )
                                    }
                                }.show(
                                    requireActivity().supportFragmentManager,
                                    ""
                                )
                            }
                            it.isCancelable = true
                        }.show(
                            requireActivity().supportFragmentManager,
                            "javaClass"
                        )
                    }
                }.show(
                    requireActivity().supportFragmentManager,
                    "javaClass"
                )
            }
        }.show(
            requireActivity().supportFragmentManager,
            "javaClass"
        )
    }

    /**
     * The back callback registered here has an empty body, so while the view lifecycle lasts, back
     * presses are consumed and nothing happens. Leaving this fragment depends on finishing the
     * popup chain.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }
        // Passes a default ToolbarConfig to the repository's handler. If no handler is set, the
        // safe call skips this step.
        repository.toolbarConfigHandler?.invoke(ToolbarConfig())
        repository.hideLoading()
        if (!session.getName().isNullOrBlank()) {
            // The non-blank check above is what keeps the later name!! from throwing.
            val name = session.getName()

            binding.textTabDescription.run {
                // The span range runs from the original text length to the end of the combined
                // string, so it covers the comma, the space and the name. For example, with "Hi"
                // and "Ann" the text becomes "Hi, Ann" and the range is 2 to 7.
                applyTypefaceSpans(
                    "${binding.textTabDescription.text}, $name",
                    listOf(binding.textTabDescription.text.length to name!!.length + binding.textTabDescription.text.length + 2),
                    R.font.poppins,
                    R.color.bittersweet
                )
            }
        }
        // Starts the bar empty. playIntro then raises it to 1 when the first popup opens.
        binding.progressBar.setProgress(0)
        // The whole popup chain starts only from this button.
        binding.buttonContinue.setOnClickListenerSafe {
            playIntro()
        }
    }

}
