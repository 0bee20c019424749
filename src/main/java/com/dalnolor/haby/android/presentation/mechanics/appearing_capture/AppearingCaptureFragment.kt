/*
 * Runs the appearing capture question. Once the view model has the question, updateUI sets the
 * countdown and counters, and a once-a-second timer job spawns items and counts down. When time
 * runs out, finish sends captured over spawned right items as the answer. runTimer cancels any
 * running job before starting one, and a pause cancels it. The finished flag keeps the timer from
 * restarting after the end and lets a cancel track the answer.
 */
package com.dalnolor.haby.android.presentation.mechanics.appearing_capture

import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentMechanicAppearingCaptureBinding
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.AppearingCaptureEntity
import com.dalnolor.haby.android.presentation.extension.startTimerWithDelay
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.viewBinding

/**
 * "Appearing item capture": items appear on free cells of a 6 x 7 grid and vanish after a while; the user taps the
 * right ones before the time runs out. The caught share of the right items that appeared is the answer.
 */
class AppearingCaptureFragment : BaseMechanicFragment(R.layout.fragment_mechanic_appearing_capture) {
    private val binding by viewBinding(FragmentMechanicAppearingCaptureBinding::bind)
    private val viewModel by viewModel<AppearingCaptureViewModel>()

    private var remainingSeconds = 0
    private var finished = false
    private var spawnedCorrectCount = 0
    private var capturedCount = 0
    private var timerJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resuming restarts the countdown only once the condition is shown and the round is
        // unfinished.
        stateViewModel.isPaused.observe(viewLifecycleOwner) { paused ->
            if (paused) timerJob?.cancel() else if (conditionShown && !finished) runTimer()
        }
        bindViewModel(view, savedInstanceState, viewModel, ::updateUI)
        mechanicsViewModel.emitResult(false)
        mechanicsViewModel.onCancel = {
            if (finished) mechanicsViewModel.trackAnswer(viewModel.isAcceptable())
        }
    }

    private fun updateUI() {
        // Once conditionShown is true, a later call returns here, so the countdown and counters
        // are not reset mid-round.
        if (conditionShown) return
        remainingSeconds = viewModel.timeLimit
        binding.captureCounterLayout.setImage(viewModel.correctItem.imageUrl)
        binding.captureResultLayout.setImage(viewModel.correctItem.imageUrl)
        showCounter()
        binding.circularTimer.root.visibility = View.VISIBLE
        binding.circularTimer.timerText.text = "$remainingSeconds"
        mechanicsViewModel.progressEvent.postValue(null)
        showCondition()
    }

    private fun showCounter() {
        binding.captureCounterLayout.binding.counterText.text = "$capturedCount/$spawnedCorrectCount"
    }

    /** Each second counts down; every ObjectGeneratingFrequency seconds (2 by default) an item appears. */
    private fun runTimer() {
        timerJob?.cancel()
        // A missing, zero or negative frequency falls back to 2 seconds.
        val frequency = viewModel.entity.questionPayload?.objectGeneratingFrequency?.takeIf { it > 0 } ?: 2
        timerJob = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(1000L, 1000L) {
            // The tick after the count reaches 0 ends the round. A 10-second limit gives ten
            // countdown ticks, and finish runs on the eleventh.
            if (remainingSeconds == 0) return@startTimerWithDelay finish()
            // Spawning follows elapsed seconds, taken before the decrement. With a 10-second limit
            // and frequency 2, items appear at elapsed 0, 2, 4, 6 and 8, five in all.
            if ((viewModel.timeLimit - remainingSeconds) % frequency == 0) spawn()
            remainingSeconds--
            binding.circularTimer.timerProgress.progress = remainingSeconds * 100 / viewModel.timeLimit
            binding.circularTimer.timerText.text = "$remainingSeconds"
        }
    }

    /** One item on a free cell: every third one is the right item, the others are drawn from all items. */
    private fun spawn() {
        val taken = (0 until binding.itemsContainer.childCount).map { (binding.itemsContainer.getChildAt(it) as AppearingCaptureItem).position }
        val cell = viewModel.gridPoints.filter { it !in taken }.randomOrNull() ?: return
        // The right item is forced on the very first spawn (both counts 0) and whenever the number
        // of items on screen is a multiple of 3. Otherwise any item, right or wrong, is drawn.
        val entity = if (spawnedCorrectCount + capturedCount == 0 || binding.itemsContainer.childCount % 3 == 0) viewModel.correctItem
        else viewModel.entity.items.random()
        if (entity.isCorrect) spawnedCorrectCount++
        showCounter()
        // Cells are a sixth of the width and a seventh of the height. Items are square at the
        // smaller side, so a 600 by 840 container gives 100-pixel items.
        val cellWidth = binding.itemsContainer.width / 6
        val cellHeight = binding.itemsContainer.height / 7
        val counterImage = binding.captureCounterLayout.binding.imageView
        // The disappearing speed falls back to 3 when missing or not positive. The point is at the
        // counter image's horizontal center, with its top taken relative to the items container.
        val item = AppearingCaptureItem(
            requireContext(), entity, viewModel.imageCache[entity.imageUrl], ::onCaptured, cell,
            Point(counterImage.left + counterImage.width / 2, counterImage.top - binding.itemsContainer.top),
            viewModel.entity.questionPayload?.objectDisappearingSpeed?.takeIf { it > 0 } ?: 3
        )
        item.x = (cell.x * cellWidth).toFloat()
        item.y = (cell.y * cellHeight).toFloat()
        binding.itemsContainer.addView(item, minOf(cellWidth, cellHeight), minOf(cellWidth, cellHeight))
    }

    private fun onCaptured(entity: AppearingCaptureEntity) {
        if (entity.isCorrect) capturedCount++
        showCounter()
    }

    private fun finish() {
        timerJob?.cancel()
        finished = true
        binding.itemsContainer.removeAllViews()
        binding.circularTimer.root.visibility = View.GONE
        binding.captureResultLayout.visibility = View.VISIBLE
        // The counts are stored before sendAnswer, and isAcceptable then picks the result color.
        viewModel.correctCount = capturedCount
        viewModel.totalCount = spawnedCorrectCount
        viewModel.sendAnswer()
        val text = "$capturedCount/$spawnedCorrectCount"
        binding.captureResultLayout.showText(text.length, if (viewModel.isAcceptable()) R.color.green else R.color.red, text)
        showResult(capturedCount, spawnedCorrectCount, viewModel.questionEntity.question.acceptability, false)
    }

    override fun onPause() {
        super.onPause()
        timerJob?.cancel()
    }
}
