/*
 * Runs a timed game in which items fall across a container and each tap is scored through the view
 * model. updateUI sizes items and loads the mechanic settings, then shows a rules dialog whose
 * dismissal drops one correct item. After that, changes to the condition visibility flag switch
 * between startGameTimers and stopGameTimers. startGameTimers drives a one-second countdown and a
 * spawn loop that draws entities from the view model's queue. Each click updates the score,
 * feedback label and remaining time, and calls showResult when the goal is met or time runs out,
 * while the started and finished flags decide whether onResume restarts play.
 */
package com.dalnolor.haby.android.presentation.mechanics.falling_capture

import android.graphics.PointF
import android.os.Bundle
import android.view.View
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.databinding.FragmentMechanicFallingCaptureBinding
import com.dalnolor.haby.android.presentation.extension.setTextColorRes
import com.dalnolor.haby.android.presentation.extension.startTimer
import com.dalnolor.haby.android.presentation.extension.startTimerWithDelay
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import viewbinding.viewBinding
import util.dpToPx
import util.speedToPx
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.random.Random
import kotlinx.coroutines.Job
import androidx.lifecycle.lifecycleScope
import android.content.res.ColorStateList
import org.koin.androidx.viewmodel.ext.android.viewModel

class FallingCaptureFragment : BaseMechanicFragment(R.layout.fragment_mechanic_falling_capture) {

    private val binding by viewBinding(FragmentMechanicFallingCaptureBinding::bind)
    private val viewModel by viewModel<FallingCaptureViewModel>()
    /**
     * Handle of the repeating spawn loop; the loop cancels itself once the queue is empty, and
     * stopGameTimers also cancels it.
     */
    private var spawnJob: Job? = null
    private var countdownJob: Job? = null
    /**
     * Handle of the one-second reset of the bar tint and feedback label; each click cancels the
     * previous one, so quick clicks push the reset back.
     */
    private var feedbackJob: Job? = null
    /**
     * Seconds left, seeded from viewModel.timeLimit in updateUI and lowered by countdown ticks and
     * wrong-answer penalties.
     */
    private var timeRemaining: Int = 0
    /**
     * Replaced in updateUI by the mechanic's objectMovementSpeed, but only when that value is
     * positive.
     */
    private var fallSpeed = 25 // default
    private var started = false
    /**
     * Screen x of the counter view, used as the x of the point a captured item is sent to.
     */
    private var containerX: Int = 0
    /**
     * Side of each item view in pixels, a sixth of the container's shorter side; a 720x1200
     * container gives 120.
     */
    private var itemSize = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        p_2.A(this, viewModel.resultEvent) {
            binding.counter.binding.counterText.text =  "${viewModel.correctCount}/${viewModel.totalCount}"
        }
        // Showing the condition pauses play; hiding it resumes an unfinished game, or starts the
        // first game once the rules have been shown.
        p_2.A(this, repository.conditionVisible) { visible ->
            if (visible) {
                stopGameTimers()
            } else if (started && !viewModel.finished) {
                startGameTimers()
            } else if (!started && conditionShown) {
                started = true
                startGameTimers()
            }
        }
        bindViewModel(view, savedInstanceState, viewModel, this::updateUI)
        mechanicsViewModel.emitResult(false)
        // Cancelling mid-game goes through onResultAction; after the game has ended, only the
        // answer's correctness is tracked.
        mechanicsViewModel.onCancel = {
            if (!viewModel.finished) {
                viewModel.onResultAction()
            } else {
                mechanicsViewModel.trackAnswer(viewModel.isCorrectAnswer())
            }
        }
    }

    private fun updateUI() {
        // This reads container and counter geometry, so it relies on the views being laid out; a
        // zero-size container makes itemSize 0.
        itemSize = min(
            binding.itemsContainer.width / 6,
            binding.itemsContainer.height / 6
        )
        val coords = IntArray(2)
        binding.counter.getLocationOnScreen(coords)
        containerX = coords[0]
        binding.counter.setImage(viewModel.getCorrectItem().imageUrl)
        binding.result.setImage(viewModel.getCorrectItem().imageUrl)
        binding.root.visibility = View.VISIBLE
        timeRemaining = viewModel.timeLimit
        viewModel.getMechanic().questionPayload?.objectMovementSpeed?.takeIf { it > 0 }?.let {
            fallSpeed = it
        }
        binding.textCount.text = timeRemaining.toString()
        // Items already present are frozen here and only move again when startGameTimers resumes
        // them.
        for (i in 0 until binding.itemsContainer.childCount) {
            (binding.itemsContainer.getChildAt(i) as? FallingCaptureItem)?.also {
                it.yAnimator?.pause()
                it.xAnimator?.pause()
            }
        }
        // conditionVisible is set before the dialog opens, so the observer keeps the game paused
        // while the rules are up.
        if (!conditionShown) {
            mechanicsViewModel.progressEvent.value = null
            if (!conditionShown) {
                conditionShown = true
                repository.conditionVisible.value = true
                FallingCaptureRulesDialog(
                    viewModel.getCorrectItem().imageUrl,
                    mechanicsViewModel.currentItem?.question?.condition ?: ""
                ).apply {
                    show(this@FallingCaptureFragment.childFragmentManager, FallingCaptureRulesDialog::class.java.name)
                    // Clearing the flag starts the timers through the observer, and a correct item
                    // placed in the horizontal centre, 60 dp above it.y, is clicked at once.
                    onDismissed = {
                        repository.conditionVisible.value = false
                        createFallingItem(
                            PointF(binding.root.width * 0.5f - itemSize * 0.5f, it.y - dpToPx(60)),
                            false
                        ).handleClick()
                    }
                }
            }
        }
    }

    private fun createFallingItem(predefinedStart: PointF?, generate:Boolean): FallingCaptureItem {
        // Without a predefined start, x is random in [0, width - 60 dp) and y sits one item size
        // above the top edge; Random.nextInt throws if the container is not wider than 60 dp.
        val startX = predefinedStart ?: PointF(
            Random.nextInt(
                0,
                binding.itemsContainer.width - dpToPx(60)
            ).toFloat(),
            -itemSize.toFloat()
        )
        val targetX = Random.nextInt(
            0,
            binding.itemsContainer.width - dpToPx(60)
        ).toFloat()

        // Items always end on the top edge of the bottom bar, at a random x.
        val targetY = binding.itemsContainer.height.toFloat() - binding.bottomBar.height

        val targetPos = PointF(targetX, targetY)

        val distance = sqrt(
            (targetPos.x - startX.x).toDouble().pow(2.0).toFloat() + (targetPos.y - startX.y).toDouble().pow(2.0).toFloat()
        )
        // Straight-line distance over speed: from (100, -120) to (400, 1000) the distance is
        // sqrt(300² + 1120²) ≈ 1159.5, so a speedToPx result of 500 gives 2.319, passed on as 2319
        // ms.
        val duration = distance / speedToPx(requireContext(), fallSpeed)
        val draggingStart = PointF(containerX.toFloat(), targetY)
        // a non-generated item is a copy of the first correct entity, taken out of the queue
        val entity = if (generate) viewModel.itemsQueue.poll() else viewModel.itemsQueue.first { it.isCorrect }.copy().also (viewModel.itemsQueue::remove)
        val item = FallingCaptureItem(
            context = requireContext(),
            item = entity,
            image = viewModel.imageCache[entity.imageUrl],
            startPosition = startX,
            endPosition = targetPos,
            resultPosition = draggingStart,
            duration = (duration * 1000).toLong(),
            onClicked = {
                viewModel.onNext(it)
                binding.textItemResult.visibility = View.VISIBLE
                if (it.isCorrect) {
                    binding.progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.intent_middle_border_green))
                    binding.textItemResult.text = it.title ?: resources.getString(R.string.with_pronoun)
                    binding.textItemResult.setBackgroundResource(R.drawable.background_mechanic_button_correct)
                    binding.textItemResult.setTextColorRes(R.color.intent_accent_green)
                    // Reaching the goal ends the round on the spot, even with time left.
                    if (viewModel.correctCount >= viewModel.goal) {
                        stopGameTimers()
                        viewModel.finished = true
                        showResult()
                    }
                } else {
                    binding.progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.error_red))
                    binding.textItemResult.text = it.title ?: resources.getString(R.string.without_pronoun)
                    binding.textItemResult.setBackgroundResource(R.drawable.background_mechanic_button_wrong)
                    binding.textItemResult.setTextColorRes(R.color.error_red)
                    // With 5 seconds left and a penalty of 10 the result is -5, so it is clamped
                    // to 0 and the game ends; landing exactly on 0 leaves the ending to the
                    // countdown.
                    timeRemaining -= viewModel.wrongAnswerPenalty
                    if (timeRemaining < 0) {
                        timeRemaining = 0
                        stopGameTimers()
                        viewModel.finished = true
                        showResult()
                    }
                    // Integer percentage of the mechanic's timeLimit: 15 of 30 gives 50.
                    binding.progressBar.progress = timeRemaining * 100 / viewModel.getMechanic().timeLimit
                    binding.textCount.text = timeRemaining.toString()
                }
                feedbackJob?.cancel()
                feedbackJob = startTimer(viewLifecycleOwner.lifecycleScope, 1000) {
                    binding.progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.intent_middle_border_green))
                    binding.textItemResult.visibility = View.INVISIBLE
                }
            }
        ).apply {
            // A negative z draws the item below siblings left at the default elevation of 0.
            z = -1f
        }
        binding.itemsContainer.addView(item, itemSize, itemSize)
        return item
    }

    override fun showCondition(): Boolean {
        throw NullPointerException()
    }

    private fun startGameTimers() {
        // Stopping first keeps repeated calls from leaving duplicate countdown or spawn jobs
        // running.
        stopGameTimers()
        for (i in 0 until binding.itemsContainer.childCount) {
            (binding.itemsContainer.getChildAt(i) as? FallingCaptureItem)?.also {
                it.yAnimator?.resume()
                it.xAnimator?.resume()
            }
        }
        countdownJob = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(0, 1000) {
            if (!viewModel.finished) {
                // A tick either ends the game when no time is left or takes one second off and
                // refreshes the bar and label.
                if (timeRemaining <= 0) {
                    stopGameTimers()
                    viewModel.finished = true
                    showResult()
                } else {
                    timeRemaining -= 1
                    binding.progressBar.progress = timeRemaining * 100 / viewModel.getMechanic().timeLimit
                    binding.textCount.text = timeRemaining.toString()
                }
            }
        }

        spawnJob = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(0, viewModel.spawnIntervalMs.toLong()) {
            // Once the queue is empty no more items spawn, but items already falling keep moving.
            if (viewModel.itemsQueue.isEmpty()) {
                spawnJob?.cancel()
            } else {
                createFallingItem(null, true)
            }
        }
    }

    /**
     * Pauses items rather than removing them and leaves feedbackJob running, so a pending feedback
     * reset still fires.
     */
    fun stopGameTimers() {
        countdownJob?.cancel()
        spawnJob?.cancel()

        for (i in 0 until binding.itemsContainer.childCount) {
            (binding.itemsContainer.getChildAt(i) as? FallingCaptureItem)?.also {
                it.yAnimator?.pause()
                it.xAnimator?.pause()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        stopGameTimers()
    }

    override fun onResume() {
        super.onResume()
        // Restarts only a started, unfinished game whose condition is hidden; a null flag value
        // also keeps the timers off.
        if (!(started && !viewModel.finished && repository.conditionVisible.value == false))  return
        startGameTimers()
    }

    private fun showResult() {
        // Falling items are hidden before the result is shown, and the colour follows
        // isCorrectAnswer.
        binding.itemsContainer.visibility = View.GONE
        val color = when {
            viewModel.isCorrectAnswer() -> R.color.intent_accent_green
            else -> R.color.error_red
        }
        // The base class's overload receives the counts and the question's acceptability; the
        // local result view then shows the same correct/total text.
        showResult(viewModel.correctCount, viewModel.totalCount, viewModel.getQuestionState().question.acceptability, false)
        binding.result.visibility = View.VISIBLE
        val text = "${viewModel.correctCount}/${viewModel.totalCount}"
        binding.result.showText(
            text.length,
            color,
            text
        )
        viewModel.trackAnswer()
    }
}
