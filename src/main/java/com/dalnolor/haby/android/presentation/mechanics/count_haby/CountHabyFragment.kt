/*
 * Runs a timed counting round: a grid of images is shown, then hidden, and the user picks from the
 * options 1 to 4 how many times the item in the footer appeared. updateUI builds the option list
 * and, once the view is laid out, places the grid cells and shows a rules dialog whose dismissal
 * starts the timer and the sound. One ticker counts down two phases in turn, memorising and then
 * answering, and when the answer phase runs out it submits no answer. onOptionSelected marks each
 * option's state, records the result and passes it to showResult. Lifecycle pauses, the shared
 * isPaused flag and the rules sheet all stop the ticker and playback; it restarts only after the
 * rules have been shown and while the question is unanswered.
 */
package com.dalnolor.haby.android.presentation.mechanics.count_haby

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.TriviaItemEntity
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import app.ui.binding.FragmentMechanicCountHabyBinding
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.startTimerWithDelay
import com.dalnolor.haby.android.presentation.lesson.DismissListener
import viewbinding.viewBinding

import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostFragment
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostFragmentModal
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import com.dalnolor.haby.android.presentation.mechanics.trivia.TriviaOptionsAdapter
import com.dalnolor.haby.android.presentation.mechanics.trivia.TriviaViewModel
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.getViewModel
import util.DimensionUtils

class CountHabyFragment : BaseMechanicFragment(R.layout.fragment_mechanic_count_haby) {

    val viewModel: CountHabyViewModel by lazy {
        getViewModel()
    }
    private val binding by viewBinding(FragmentMechanicCountHabyBinding::bind)

    /**
     * Grid column count; updateUI overwrites it from config.size before its posted layout block
     * runs.
     */
    private var columns = 2
    private var timeLeft: Int = 30
    private var gameTimerJob: Job? = null

    /**
     * Created when the rules dialog is dismissed, paused by stopGameTimers and released in
     * onDestroy.
     */
    var mediaPlayer: MediaPlayer? = null
    private var cellWidth = 0
    private var cellMargin = 0

    var rulesDialog: CountHabyDialog? = null

    /**
     * Set to true the first time the memorising countdown reaches zero.
     */
    private var isAnswerPhase = false // To track whether the user is in the answer input phase

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onPause() {
        super.onPause()
        stopGameTimers()
    }

    /**
     * Restarts the ticker only when the question is unanswered, the shared flag says not paused
     * and conditionShown is true (it becomes true when the rules dialog is dismissed).
     */
    override fun onResume() {
        super.onResume()
        if (!viewModel.isAnswered) {
            if (mechanicsViewModel.isPaused.value == false && conditionShown)
                startGameTimer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mechanicsViewModel.isPaused.observe(viewLifecycleOwner) {
            if (it) {
                stopGameTimers()
                mediaPlayer?.pause()
            } else {
                if (conditionShown && !viewModel.isAnswered) {
                    startGameTimer()
                }
            }
        }

        // On cancel, the answer is tracked together with whether this is the last question.
        mechanicsViewModel.onCancel = {
            mechanicsViewModel.trackAnswer(viewModel.isLastQuestion())
        }

        bindViewModel(view, savedInstanceState, viewModel, ::updateUI)

        mechanicsViewModel.emitResult(false)

        // Hook up condition button
        val parent = parentFragment as MechanicsHostFragment
        // The toolbar stays hidden until the rules dialog is dismissed, which sets it visible
        // again.
        parent.binding.toolbar.visibility = View.INVISIBLE
        // If theory is open and the host is the modal variant, the button closes the theory; in
        // every other case it opens the rules sheet.
        parent.binding.toolbar.buttonCondition.action = {
            if (mechanicsViewModel.theoryOpened.value == true) {
                if (parentFragment is MechanicsHostFragmentModal)
                    (parentFragment as MechanicsHostFragmentModal).closeTheory()
                else
                    showRulesDialog()
            } else showRulesDialog()
        }
    }

    private fun updateUI() {
        // Answer options: how many times the shown item appears (1 to 4)
        binding.optionsList.layoutManager = LinearLayoutManager(requireContext())
        // An option is correct when the number of grid entries sharing correctItem's id equals its
        // label. For example, three matching entries make only "3" correct; zero or more than four
        // matches make no option correct.
        binding.optionsList.adapter = TriviaOptionsAdapter(
            triviaItems = listOf(
                TriviaItemEntity(
                    1,
                    "1",
                    viewModel.options.filter { it.id == viewModel.correctItem.id }.size == 1,
                    TriviaViewModel.TriviaItemStates.UNSELECTED
                ),
                TriviaItemEntity(
                    2,
                    "2",
                    viewModel.options.filter { it.id == viewModel.correctItem.id }.size == 2,
                    TriviaViewModel.TriviaItemStates.UNSELECTED
                ),
                TriviaItemEntity(
                    3,
                    "3",
                    viewModel.options.filter { it.id == viewModel.correctItem.id }.size == 3,
                    TriviaViewModel.TriviaItemStates.UNSELECTED
                ),
                TriviaItemEntity(
                    4,
                    "4",
                    viewModel.options.filter { it.id == viewModel.correctItem.id }.size == 4,
                    TriviaViewModel.TriviaItemStates.UNSELECTED
                )
            ),
            onClicked = { onOptionSelected(it) }
        )

        binding.root.post {
            // Set up grid layout based on number of columns
            cellMargin = DimensionUtils.dpToPx(6)
            // Example: a 600px grid, 3 columns and an 18px margin give cellWidth 600/3 - 18 = 182
            // and a cell step of 200.
            cellWidth = binding.grid.width / columns - cellMargin

            // Cells are placed by translation, in row-major order. With 3 columns, index 4 gives
            // row 1 and col 1, so the offset is (209, 209) when the step is 200 and the half
            // margin is 9.
            viewModel.options.forEachIndexed { index, item ->
                val row = index / columns
                val col = index % columns
                val cellSize = cellWidth + cellMargin

                val cell = ImageItemView(
                    requireContext(),
                    viewModel.imageCache[item.assertUrl]
                ).apply {
                    val offsetX = col * (cellSize) + (cellMargin / 2).toFloat()
                    val offsetY = row * (cellSize) + (cellMargin / 2).toFloat()
                    translationX = offsetX
                    translationY = offsetY
                }

                // The footer shows the bitmap of the item being counted; when several cells match,
                // the same bitmap is set again.
                if (item.id == viewModel.correctItem.id) {
                    binding.footer.image.setImageBitmap(viewModel.imageCache[item.assertUrl])
                }

                binding.grid.addView(cell, ViewGroup.LayoutParams(cellWidth, cellWidth))
            }

            // Set up timers
            timeLeft = viewModel.entity.timeLimit
            // Resets the round state before the rules dialog starts the ticker.
            viewModel.isAnswered = false
            binding.timer.timerText.text = DimensionUtils.formatTime(timeLeft)
            mechanicsViewModel.progressEvent.value = null

            val dialog = CountHabyDialog()
            rulesDialog = dialog
            // Dismissing the rules reveals the round, starts the ticker and replaces any earlier
            // player with a fresh one.
            dialog.onDismissCallback = {
                (parentFragment as MechanicsHostFragment).binding.toolbar.visibility = View.VISIBLE
                conditionShown = true
                binding.root.visibility = View.VISIBLE
                startGameTimer()
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer.create(requireContext(), R.raw.count_and_find)
                mediaPlayer?.start()
            }
            dialog.onConfirm = {
                showRulesDialog()
            }
            dialog.show(childFragmentManager, "javaClass")
        }
        // These lines run before the posted block, so the grid is laid out with config.size
        // columns, not the default.
        timeLeft = viewModel.entity.timeLimit
        columns = viewModel.entity.config.size
    }

    /**
     * Reached from an option click or from the answer phase expiring (with null). Stopping the
     * ticker first and the isAnswered guard make any second call a no-op.
     */
    private fun onOptionSelected(option: TriviaItemEntity?) {
        stopGameTimers()
        if (viewModel.isAnswered)
            return

        viewModel.isAnswered = true
        (binding.optionsList.adapter as TriviaOptionsAdapter).triviaItems.forEach { item ->
            val isCorrectSelected = option?.isCorrect == true

            // If the correct option was picked, all others are disabled. Otherwise, including
            // null, the correct one is shown as ANSWER_RIGHT_UNSELECTED and the rest are disabled.
            // The picked item is then overridden below.
            if (isCorrectSelected) {
                // User selected the correct answer
                item.state = TriviaViewModel.TriviaItemStates.DISABLED
            } else if (item.isCorrect) {
                // Mark correct item if it wasn't selected
                item.state = TriviaViewModel.TriviaItemStates.ANSWER_RIGHT_UNSELECTED
            } else {
                // Other incorrect options
                item.state = TriviaViewModel.TriviaItemStates.DISABLED
            }

            if (item == option) {
                // The selected item shows whether it was right
                if (item.isCorrect) {
                    item.state = TriviaViewModel.TriviaItemStates.RIGHT
                    // result is set only here, on a correct pick.
                    viewModel.result = 1
                } else {
                    item.state = TriviaViewModel.TriviaItemStates.WRONG
                }
            }
        }
        (binding.optionsList.adapter as TriviaOptionsAdapter).notifyDataSetChanged()
        (binding.optionsList.adapter as TriviaOptionsAdapter).clickable = false
        // On the last question the host's dismiss hook runs before the answer is submitted.
        if (viewModel.isLastQuestion()) {
            mechanicsViewModel.onDismiss?.invoke()
        }
        viewModel.submitAnswer()
        showResult(
            viewModel.result,
            viewModel.currentItem,
            viewModel.questionState().question.acceptability,
            true
        )
    }

    /**
     * Cancelling any running job first keeps a single ticker alive. Playback resumes from where it
     * was paused.
     */
    private fun startGameTimer() {
        stopGameTimers()
        mediaPlayer?.let {
            val resume = it.currentPosition
            mediaPlayer?.seekTo(resume)
            mediaPlayer?.start()
        }
        // The first tick comes after one second, then one every second. Ticks after an answer do
        // nothing.
        gameTimerJob = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(
            delay = 1000,
            interval = 1000,
            method = {
                if (viewModel.isAnswered) return@startTimerWithDelay

                if (timeLeft <= 0) {
                    // Trace with timeLimit 30 and answerTimeLimit 10: ticks 1 to 30 count down to
                    // 0. Tick 31 switches phase and shows 9 at once, because of the pre-decrement.
                    // Ticks 32 to 40 reach 0, and tick 41 submits no answer.
                    if (isAnswerPhase) {
                        // Answer phase is over, finish without an answer
                        onOptionSelected(null)
                    } else {
                        // Transition to answer input phase
                        isAnswerPhase = true
                        timeLeft = viewModel.entity.config.answerTimeLimit
                        binding.grid.visibility = View.INVISIBLE
                        binding.answerLayout.visibility = View.VISIBLE
                        binding.answerFrame.visibility = View.VISIBLE
                        binding.answerText.visibility = View.VISIBLE
                        binding.timer.timerText.text = DimensionUtils.formatTime(--timeLeft)
                    }
                } else {
                    binding.timer.timerText.text = DimensionUtils.formatTime(--timeLeft)
                }
            }
        )
    }

    /**
     * Also pauses the player, so each caller that stops the ticker silences the sound too.
     */
    fun stopGameTimers() {
        gameTimerJob?.cancel()
        mediaPlayer?.pause()
    }

    /**
     * Opening the rules is ignored once answered. Otherwise it logs an options-click event for
     * this question and shows an expanded bottom sheet.
     */
    private fun showRulesDialog() {
        if (viewModel.isAnswered) {
            return
        }
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.QUESTION_OPTIONS_CLICK.stringValue,
                eventPayload = EventPayload(
                    topicId = viewModel.questionState().question.topicId,
                    lessonId = viewModel.questionState().question.lessonId,
                    questionId = viewModel.questionState().question.questionId,
                    questionTypeName = viewModel.questionState().question.questionType
                )
            )
        )
        val dialog = BottomSheetDialog(requireActivity())
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // lesson.DialogShowListener's branch 3 (that class stays out: its other branch needs AppLovin's debugger UI)
        dialog.setOnShowListener {
            // Clears the sheet container's background so only the inflated layout's own background
            // shows.
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        }
        dialog.setOnDismissListener(DismissListener(1, this))
        dialog.setContentView(R.layout.bottom_sheet_count_haby)
        // The rule text is formatted with the round's time limit.
        dialog.findViewById<TextView>(R.id.description)?.text =
            resources.getString(R.string.count_haby_rule).format(
                viewModel.entity.timeLimit
            )

        dialog.findViewById<FrameLayout>(R.id.btn_got_it)
            ?.setOnClickListenerSafe(BottomSheetClickListener(dialog, 0))
        dialog.findViewById<FrameLayout>(R.id.btn_more_info)
            ?.setOnClickListenerSafe(BottomSheetClickListener(dialog, 1))
        dialog.show()
        // Raising the shared pause flag makes the isPaused observer stop the ticker and pause the
        // sound while the sheet is open.
        mechanicsViewModel.isPaused.value = true
    }
}
