/*
 * Runs a four-question onboarding quiz inside a full-screen dialog, showing each question as a row
 * whose progress bar fills in two timed halves. advanceStep is a state machine over States: each
 * odd state shows a question and runs startFirstStepProgress to 50 %, and the user's yes/no tap
 * moves to the even state, which stores the answer in quizRequest and runs startSecondStepProgress
 * to 100 %. When that second timer finishes it calls advanceStep(true) itself to open the next
 * question. After the last answer the quiz is submitted through IntentionsViewModel, and the
 * Continue button dismisses the dialog.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.learning_experience

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.LearningExperienceQuizRequest
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsViewModel
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.extension.applyTypefaceSpans
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setPaddingTop
import com.dalnolor.haby.android.presentation.extension.startTimerWithDelay

import kotlinx.coroutines.Job

import org.koin.androidx.viewmodel.ext.android.viewModel

import util.DimensionUtils

import app.ui.binding.ScrollRecyclerBinding
import app.ui.binding.ViewSwitchBinding

/**
 * Nothing outside the timers and the two answer buttons moves currentState, so the steps always
 * run in enum order.
 */
class LearningExperiencePopup : BaseDialogFragment() {

    /**
     * Invoked after every dismissal, once the base class has handled it.
     */
    var onDismissCallback: (() -> Unit)? = null
    lateinit var binding: ScrollRecyclerBinding
    private val viewModel: IntentionsViewModel by viewModel()
    /**
     * GOALS_1 is the entry state that onViewCreated's first advanceStep call consumes.
     */
    private var currentState: States = States.GOALS_1
    /**
     * Holds the one timer that is driving a progress bar. Each start overwrites it, and
     * advanceStep cancels it first, so two timers never update bars at once.
     */
    private var progressJob: Job? = null

    /**
     * All four answers start false, and each even state overwrites exactly one field before
     * submission.
     */
    private val quizRequest = LearningExperienceQuizRequest(false, false, false, false)

    enum class States {
        GOALS_1,
        GOALS_2,
        CONTENT_1,
        CONTENT_2,
        AREAS_1,
        AREAS_2,
        CHALLENGES_1,
        CHALLENGES_2,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeDialogNoDecorInput)
        // Back press and outside touches cannot close the dialog, so the Continue button's
        // dismiss() is the way out shown here.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ScrollRecyclerBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    /**
     * Commits with state loss allowed, so showing after the host has saved its state does not
     * throw, at the cost of the dialog possibly not being restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Pushes the content 76 dp down from the top of the full-screen window.
        setPaddingTop(DimensionUtils.dpToPx(76), binding.root)
        // The overlay is hidden up front, so the quiz starts interactive.
        hideLoadingOverlay()
        // Logs the screen view; paywall is null in the payload when no paywall is stored in the
        // preferences.
        viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.SET_LEARNING_EXPERIENCE_QUIZ_SCREEN.stringValue, eventPayload = EventPayload(paywall = viewModel.userPreferences.paywall?.name)))

        p_2.A(this, viewModel.errorEvents) {
            hideLoadingOverlay()
        }

        // Both answer buttons feed advanceStep, which only records the flag in the even states and
        // ignores it in the odd ones.
        binding.buttonNo.setOnClickListenerSafe {
            advanceStep(false)
        }
        binding.buttonYes.setOnClickListenerSafe {
            advanceStep(true)
        }
        // Only visible once the last row completes, because startSecondStepProgress reveals it in
        // its final branch.
        binding.buttonContinue.setOnClickListenerSafe {
            dismiss()
        }

        (binding.learningExperience1.fourthView as TextView).text = resources.getString(R.string.learning_quiz_goal_text)
        (binding.learningExperience2.fourthView as TextView).text = resources.getString(R.string.learning_quiz_content_text)
        (binding.learningExperience3.fourthView as TextView).text = resources.getString(R.string.learning_quiz_objectives_text)
        (binding.learningExperience4.fourthView as TextView).text = resources.getString(R.string.common_apply)

        // The bold span covers the tail of the title: with a 30-character title and a 10-character
        // highlight, highlightLength is 13 and the span runs from 17 to 30.
        val highlightLength = resources.getString(R.string.learning_experience_highlight).length + 3
        val titleLength = resources.getString(R.string.we_are_crafting).length

        binding.textTitle.applyTypefaceSpans(
            resources.getString(R.string.we_are_crafting),
            listOf(titleLength - highlightLength to titleLength),
            R.font.jetbrains_sb,
            R.color.ui_grey_100,
        )

        // Starts the first question; the true flag is ignored in GOALS_1.
        advanceStep(true)
    }

    /**
     * Cancels any running timer, then acts on the current state and moves to the next one, except
     * in CHALLENGES_2, which stays put so the second timer can detect the end.
     */
    fun advanceStep(selected: Boolean) {
        progressJob?.cancel()

        when (currentState) {
            States.GOALS_1 -> {
                binding.textOne.text = resources.getString(R.string.learning_quiz_goal)
                startFirstStepProgress(binding.learningExperience1)
                currentState = States.GOALS_2
            }

            States.GOALS_2 -> {
                quizRequest.settingGoals = selected
                startSecondStepProgress(binding.learningExperience1)
                currentState = States.CONTENT_1
            }

            States.CONTENT_1 -> {
                // Each odd state after the first fades the previous row to its finished look
                // before opening the next row.
                binding.learningExperience1.progressBar.animate().alpha(0f).setDuration(500).start()
                binding.learningExperience1.secondView.animate().alpha(1f).setDuration(500).start()
                binding.learningExperience1.firstView.animate().alpha(1f).setDuration(500).start()
                binding.learningExperience1.textPercent.isVisible = false
                binding.textOne.text = resources.getString(R.string.learning_quiz_content)
                startFirstStepProgress(binding.learningExperience2)
                currentState = States.CONTENT_2
            }

            States.CONTENT_2 -> {
                quizRequest.content = selected
                startSecondStepProgress(binding.learningExperience2)
                currentState = States.AREAS_1
            }

            States.AREAS_1 -> {
                binding.learningExperience2.progressBar.animate().alpha(0f).setDuration(500).start()
                binding.learningExperience2.secondView.animate().alpha(1f)
                binding.learningExperience2.firstView.animate().alpha(1f).setDuration(500).start()
                binding.learningExperience2.textPercent.isVisible = false
                binding.textOne.text = resources.getString(R.string.learning_quiz_improve)
                startFirstStepProgress(binding.learningExperience3)
                currentState = States.AREAS_2
            }

            States.AREAS_2 -> {
                quizRequest.growthAreas = selected
                startSecondStepProgress(binding.learningExperience3)
                currentState = States.CHALLENGES_1
            }

            States.CHALLENGES_1 -> {
                binding.learningExperience3.progressBar.animate().alpha(0f).setDuration(500).start()
                binding.learningExperience3.secondView.animate().alpha(1f)
                binding.learningExperience3.firstView.animate().alpha(1f).setDuration(500).start()
                binding.learningExperience3.textPercent.isVisible = false
                binding.textOne.text = resources.getString(R.string.learning_quiz_challenges)
                startFirstStepProgress(binding.learningExperience4)
                currentState = States.CHALLENGES_2
            }

            // The answers go out as soon as the last one is known, while the final bar is still
            // filling.
            States.CHALLENGES_2 -> {
                quizRequest.challenges = selected
                viewModel.submitQuiz(quizRequest)
                startSecondStepProgress(binding.learningExperience4)
            }
        }
    }

    /**
     * Hides the dimming layer together with its spinner so input is no longer blocked.
     */
    private fun hideLoadingOverlay() {
        binding.layoutDisableLayer.isVisible = false
        binding.circularProgressIndicator.isVisible = false
    }

    /**
     * Fills the first half of a row's bar. elapsed grows by 50 per tick and maps to elapsed / 1000
     * * 100 / 2, so 300 gives 15 %. Once 1000 is reached it pins 50 %, stops the timer and fades
     * in the mascot and message that wait for the answer.
     */
    private fun startFirstStepProgress(learningExperienceView: ViewSwitchBinding) {
        var elapsed = 0
        learningExperienceView.root.isVisible = true
        learningExperienceView.root.animate().alpha(1f).setDuration(500).start()
        progressJob = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(0, 50) {
            elapsed += 50
            val progress = if (elapsed >= 1000L) {
                // Cancelling here only stops later ticks; the rest of this tick still runs and
                // writes the final 50 %.
                progressJob?.cancel()
                // Alpha is zeroed before the views become visible, so they fade in rather than
                // flash at full opacity.
                binding.imageHabby.alpha = 0f
                binding.constraintLayoutMessage.alpha = 0f
                binding.imageHabby.isVisible = true
                binding.constraintLayoutMessage.isVisible = true
                binding.imageHabby.animate().alpha(1f).setDuration(500).start()
                binding.constraintLayoutMessage.animate().alpha(1f).setDuration(500).start()
                // Posting defers the scroll until after the current UI work, so the views just
                // shown are laid out first.
                binding.scrollView.post(ScrollDownRunnable(this@LearningExperiencePopup))
                50
            } else {
                (elapsed.toFloat() / (1000L).toFloat() * 100).toInt() / 2
            }

            setProgressCompat(learningExperienceView.progressBar, progress)
            learningExperienceView.textPercent.text = "$progress %"
        }
    }

    /**
     * Hides the answer prompt and fills the bar's second half: 300 elapsed gives 50 + 15 = 65 %,
     * and the tick that reaches 1000 sets 100 %.
     */
    private fun startSecondStepProgress(learningExperienceView: ViewSwitchBinding) {
        binding.imageHabby.isVisible = false
        binding.constraintLayoutMessage.isVisible = false
        var elapsed = 0
        progressJob = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(0, 50) {
            elapsed += 50
            val progress2 = if (elapsed >= 1000L) {
                progressJob?.cancel()
                // For every other state the next question opens automatically. advanceStep runs
                // before this tick writes 100 % to the old row, and the old timer is already
                // cancelled.
                if (currentState != States.CHALLENGES_2) {
                    advanceStep(true)
                } else {
                    binding.learningExperience4.progressBar.animate().alpha(0f).setDuration(500).start()
                    binding.learningExperience4.firstView.animate().alpha(1f).setDuration(500).start()
                    binding.learningExperience4.textPercent.isVisible = false
                    binding.buttonContinue.isVisible = true
                    binding.buttonContinue.animate().alpha(1f).setDuration(500).start()
                    // The final title is bold from index 4 over the highlight's length; a
                    // 12-character highlight gives the span 4 to 16.
                    val firstElementStart = resources.getString(R.string.learning_experience_highlight).length
                    binding.textTitle.applyTypefaceSpans(
                        resources.getString(R.string.learning_experience),
                        listOf(4 to firstElementStart + 4),
                        R.font.jetbrains_sb,
                        R.color.ui_grey_100,
                    )
                }
                100
            } else {
                (50 + (elapsed.toFloat() / (1000L).toFloat() * 100).toInt() / 2)
            }

            setProgressCompat(learningExperienceView.progressBar, progress2)
            learningExperienceView.textPercent.text = "$progress2 %"
        }
    }

    // Animates the progress change where the platform supports it.
    private fun setProgressCompat(progressBar: ProgressBar, progress: Int) {
        // The two-argument setProgress exists only from API 24, so older versions set the value
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true)
        } else {
            progressBar.progress = progress
        }
    }
}
