/*
 * Runs a sliding-tile puzzle inside a mechanics host: once the view model's entity arrives, the
 * board is built as a row-major list of tile views with one null slot, and taps slide whole runs
 * of tiles toward that slot. Board state lives only in the tiles list, and every move goes through
 * slideTilesToEmpty, which chains swapTiles calls that reorder the list and translate each moved
 * view. A one-second countdown job and a pulsing scale animator run only while the host's isPaused
 * flag is false and the rules dialog has been dismissed; pausing the fragment, the flag turning
 * true and showResult all stop them. showResult fires when a move solves the board or when the
 * countdown passes zero, records the outcome and a tracking event, and opens a success or fail
 * dialog whose dismissal reports the answer.
 */
package com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import app.ui.binding.FragmentMechanicFifteenPuzzlesBinding
import com.dalnolor.haby.android.presentation.extension.setTextColorRes
import com.dalnolor.haby.android.presentation.extension.startTimerWithDelay
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostFragment
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostFragmentModal
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import viewbinding.viewBinding
import util.formatTime
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

class FifteenPuzzlesFragment : BaseMechanicFragment(R.layout.fragment_mechanic_fifteen_puzzles) {
    val binding by viewBinding(FragmentMechanicFifteenPuzzlesBinding::bind)
    private val viewModel: FifteenPuzzlesViewModel by viewModel()

    /**
     * Slot i of the board, read row by row. The single null entry added by createTiles marks the
     * empty slot, and swaps reorder this list, so a view's index here is its current position, not
     * its margins.
     */
    private val tiles = ArrayList<PuzzleTileView?>()
    private var gridSize = 5
    /**
     * Never assigned in this file, so slots are exactly tileSize apart.
     */
    private var tileSpacing = 0
    private var tileSize = 0
    /**
     * Seconds remaining; replaced by the entity's timeLimit in updateUI and lowered once per timer
     * tick.
     */
    private var timeLeft = 30

    private var moveCount = 0
    /**
     * Matches by identity. Passing null finds the empty slot, and a view not in the list falls
     * back to 0.
     */
    private fun getTileIndex(puzzleTileView: PuzzleTileView?): Int {
        for (i in tiles.indices) {
            if (tiles[i] === puzzleTileView) return i
        }
        return 0
    }

    private val isSolved: Boolean
        get() {
            for (i in tiles.indices) {
                val tile = tiles[i] ?: continue
                // A tile whose index is k belongs in slot k-1, so a solved board has the empty
                // slot last; on a 4x4 grid, index 15 must sit in slot 14.
                val correctPosition = tile.index - 1
                val currentPosition = getTileIndex(tiles[i])
                if (correctPosition != currentPosition) {
                    return false
                }
            }
            return true
        }

    /**
     * Picks a random tile in the empty slot's column, or its row, and slides it over without
     * animation. The empty slot is excluded by its index, so any gridSize of at least 2 leaves at
     * least one candidate.
     */
    private fun moveRandomAligned(verticalOnly: Boolean) {
        val emptyTile = tiles.firstOrNull { it == null }
        val emptyIdx = getTileIndex(emptyTile)
        val emptyRow = emptyIdx / gridSize
        val emptyCol = emptyIdx % gridSize
        val candidates: MutableList<PuzzleTileView?> = ArrayList()
        for (tile in tiles) {
            val idx = getTileIndex(tile)
            val row = idx / gridSize
            val col = idx % gridSize
            val aligned =
                if (verticalOnly) col == emptyCol else row == emptyRow
            if (aligned && idx != emptyIdx) {
                candidates.add(tile)
            }
        }
        val selected = candidates.random()
        val targetIndex = getTileIndex(selected)
        slideTilesToEmpty(targetIndex, animate = false)
    }

    /**
     * Swaps two slots and positions only the tile that lands on targetIndex; an empty slot there
     * draws nothing. With tileSize 75, spacing 0, 63 px tiles and targetIndex 7 on a 5-wide grid,
     * x=2 and y=1 give positions 156 and 81, applied as translations from the tile's margins.
     */
    private fun swapTiles(currentIndex: Int, targetIndex: Int, animate: Boolean) {
        val tileToMove = tiles[currentIndex]
        tiles[currentIndex] = tiles[targetIndex]
        tiles[targetIndex] = tileToMove
        val movedTile = tiles[targetIndex] ?: return
        val newX = targetIndex % gridSize
        val newY = targetIndex / gridSize
        val params = movedTile.layoutParams as FrameLayout.LayoutParams
        // Margins already place a view at its creation slot, so the translation is the offset from
        // there. With the KDoc's numbers, a tile created at x=2 has leftMargin 156 and gets
        // translationX 0 when it returns to column 2.
        val posX = (newX * (tileSize + tileSpacing)) + ((tileSize - params.width) / 2) - params.leftMargin
        val posY = (newY * (tileSize + tileSpacing)) + ((tileSize - params.height) / 2) - params.topMargin

        if (animate) {
            movedTile.animate()
                .translationX(posX.toFloat())
                .translationY(posY.toFloat())
                .setDuration(200)
                .setStartDelay(0)
                .start()
        } else {
            movedTile.translationX = posX.toFloat()
            movedTile.translationY = posY.toFloat()
        }
    }

    private fun showResult() {
        stopGameTimers()
        viewModel.isFinished = true
        // The result image is revealed only when the bitmap for the entity's image URL is already
        // cached.
        if (viewModel.imageCache().bitmaps[viewModel.entity.imageUrl] != null) {
            binding.imageResult.apply {
                isVisible = true
                animate().alpha(1f).setDuration(500).start()
            }
        }
        // Both a solving tap and the timeout reach this point. Only a solved board advances the
        // host's progress, and only then can the last question dismiss the host.
        if (isSolved) {
            viewModel.stars = 1
            mechanicsViewModel.progress += mechanicsViewModel.progressStep
            mechanicsViewModel.onAnswered?.invoke()
            binding.counter.apply {
                frameView.setBackgroundResource(R.drawable.background_question_timer_finish)
                textCount.setTextColorRes(R.color.blueGreyDark)
                buttonView.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.blueGreyDark),
                    PorterDuff.Mode.SRC_IN
                )
            }
            if (viewModel.isLastQuestion()) {
                mechanicsViewModel.onDismiss?.invoke()
            }
        }
        viewModel.finishMechanic()
        // moves and timer are the values at the moment of finishing; after a timeout, timer is 0.
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.FIFTEEN_PUZZLES_FINISHED.stringValue,
                eventPayload = EventPayload(
                    lessonId = viewModel.mechanic.question.lessonId,
                    topicId = viewModel.mechanic.question.topicId,
                    questionId = viewModel.mechanic.question.questionId,
                    questionTypeName = viewModel.mechanic.question.questionType,
                    moves = moveCount,
                    timer = timeLeft
                )
            )
        )
        val type = if (isSolved) {
            FifteenPuzzlesDialog.Type.SUCCESS
        } else {
            FifteenPuzzlesDialog.Type.FAIL
        }
        // The host receives the answer only when this dialog is dismissed.
        FifteenPuzzlesDialogFragment(type, trackDismissEvent = true).also {
            it.onDismissCallback = {
                mechanicsViewModel.trackAnswer(isSolved)
            }
            it.show(childFragmentManager, "javaClass")
        }
    }

    private fun showRules(isUserClick: Boolean) {
        if (viewModel.isFinished) {
            return
        }
        friendsRepository.preferences.edit {
            putBoolean("38.the.app.onboarding.fifteen.puzzles", true)
        }
        if (isUserClick) {
            viewModel.trackEvent(
                EventTrackRequestBody(
                    eventName = EventName.QUESTION_OPTIONS_CLICK.stringValue,
                    eventPayload = EventPayload(
                        lessonId = viewModel.mechanic.question.lessonId,
                        topicId = viewModel.mechanic.question.topicId,
                        questionId = viewModel.mechanic.question.questionId,
                        questionTypeName = viewModel.mechanic.question.questionType
                    )
                )
            )
        }
        FifteenPuzzlesDialogFragment(FifteenPuzzlesDialog.Type.RULES, trackDismissEvent = false)
            .also {
                // Dismissal shows the board and sets conditionShown, which onResume and the pause
                // observer need before they restart the timer. The countdown starts here only for
                // the RULES type.
                it.onDismissCallback = {
                    binding.root.isVisible = true
                    conditionShown = true
                    if (it == FifteenPuzzlesDialog.Type.RULES) {
                        startGameTimer()
                    }
                    mechanicsViewModel.isPaused.value = false
                }
                it.show(childFragmentManager, "javaClass")
            }
        // The host is paused after the dialog opens and unpaused on dismissal, so tile taps are
        // ignored while the rules are shown.
        mechanicsViewModel.isPaused.value = true
    }

    private var timerJob: Job? = null
    private var animator: ValueAnimator? = null

    private fun startGameTimer() {
        // Cancelling first keeps two countdowns from ever ticking at once. A pulse paused earlier
        // resumes together with the timer.
        stopGameTimers()
        animator?.resume()

        timerJob = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(
            delay = 1000,
            interval = 1000
        ) {
            if (viewModel.isFinished) return@startTimerWithDelay
            // The pulse is created once, on the first tick that finds timeLeft under 30. With a 30
            // s limit that is the second tick, because the first lowers the value to 29.
            if (timeLeft < 30 && animator == null) {
                animator = ValueAnimator.ofFloat(1.3f, 1.0f)
                animator?.addUpdateListener(ScaleUpdateListener(this))
                animator?.duration = 500
                animator?.repeatCount = ValueAnimator.INFINITE
                animator?.repeatMode = ValueAnimator.REVERSE
                animator?.start()
            }

            // Zero is displayed one tick before the result: with timeLeft 1 a tick shows 0, and
            // the next tick calls showResult, which cancels this job.
            if (timeLeft <= 0) {
                showResult()
            } else {
                timeLeft--
                binding.timer.timerText.text = timeLeft.formatTime()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // timeLeft is kept, so a later restart continues the countdown where it stopped.
        stopGameTimers()
    }

    override fun onResume() {
        super.onResume()
        // Restarts only if the game is unfinished, the host is not paused and the rules have been
        // dismissed.
        if (!viewModel.isFinished && mechanicsViewModel.isPaused.value == false && conditionShown) {
            startGameTimer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stops or restarts the timer whenever the host's pause flag changes
        p_2.A(this, mechanicsViewModel.isPaused) {
            if (it) {
                stopGameTimers()
            } else {
                if (conditionShown && !viewModel.isFinished) {
                    startGameTimer()
                }
            }
        }
        bindViewModel(view, savedInstanceState, viewModel, ::updateUI)
        mechanicsViewModel.emitResult(isEnabled = false)

        (parentFragment as MechanicsHostFragment).binding.toolbar.buttonCondition.action = {
            if (mechanicsViewModel.theoryOpened.value == true) {
                if (parentFragment is MechanicsHostFragmentModal) {
                    (parentFragment as MechanicsHostFragmentModal).closeTheory()
                } else {
                    showRules(isUserClick = true)
                }
            } else {
                showRules(isUserClick = true)
            }
        }
    }

    private fun updateUI() {
        timeLeft = viewModel.entity.timeLimit
        gridSize = viewModel.entity.config.size
        // Posted because createTiles reads the grid's width, which is 0 until the view has been
        // laid out.
        binding.root.post { createTiles() }
    }

    private fun createTiles() {
        val grid = binding.puzzleGrid
        // Fixed insets on both sides, plus 80 px for each gap between columns, come off before
        // dividing. Width 1080 and gridSize 4 give 1080 - 240 - 64 - 240 = 536, so tileSize is
        // 134.
        val boardPadding = 120
        val boardPadding2 = 32
        val boardWidth = grid.width

        val gridSize = gridSize
        val horizontalSpace = 80 * (gridSize - 1)

        // 2. Доступное пространство внутри доски для плиток
        val available = boardWidth - 2 * boardPadding - 2 * boardPadding2 - horizontalSpace

        // 3. Размер каждой плитки
        tileSize = available / gridSize

        // counter is the row-major slot index y * gridSize + x. Slot 0 stays empty. On a 4x4 grid
        // the label rule gives slots 14 and 15 labels 15 and 14.
        var counter = 0
        for (y in 0 until gridSize) {
            for (x in 0 until gridSize) {
                if (counter == 0) {
                    tiles.add(null)
                } else {
                    // On even grids the last two tiles trade numbers so the solved order is reachable.
                    val label = if (gridSize % 2 == 0 && counter >= gridSize * gridSize - 2) 2 * gridSize * gridSize - 3 - counter else counter
                    val item = PuzzleTileView(requireContext(), label) {
                        val currentIndex = getTileIndex(it)
                        // Taps are ignored after the result or while the host is paused, for
                        // example while the rules dialog is open.
                        if (viewModel.isFinished || mechanicsViewModel.isPaused.value == true) return@PuzzleTileView

                        val moved = slideTilesToEmpty(currentIndex, animate = true)
                        if (moved) {
                            binding.root.performHapticFeedback(
                                HapticFeedbackConstants.CLOCK_TICK,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            )
                            moveCount++
                            binding.counter.textCount.text = moveCount.toString()
                            // Checked only after a successful slide, so the tap that completes the
                            // order ends the game at once.
                            if (isSolved) {
                                showResult()
                            }
                        }
                    }
                    // Each view takes 85% of its slot and is centered. With tileSize 134 it is 113
                    // px wide and sits 10 px in from the slot's edges.
                    val scale = 0.85f // Больше — крупнее плитка
                    val scaledSize = (tileSize * scale).toInt()
                    item.layoutParams = FrameLayout.LayoutParams(scaledSize, scaledSize).apply {
                        val innerSize = tileSize
                        leftMargin = (x * (innerSize + tileSpacing)) + ((innerSize - scaledSize) / 2)
                        topMargin = (y * (innerSize + tileSpacing)) + ((innerSize - scaledSize) / 2)
                    }
                    binding.puzzleGrid.addView(
                        item
                    )
                    tiles.add(item)
                }
                counter++
            }
        }
    }

    /**
     * Slides the tapped tile and every tile between it and the empty slot one step toward that
     * slot when both share a column or row, and returns whether anything moved. The row is scanned
     * only if the column gave no move. On a 4x4 grid, tapping slot 1 with the empty slot at 13
     * swaps 9↔13, then 5↔9, then 1↔5.
     */
    private fun slideTilesToEmpty(currentIndex: Int, animate: Boolean): Boolean {
        val column = currentIndex % gridSize
        val row = currentIndex / gridSize
        var moved = false
        for (y in 0 until gridSize) {
            val idx = column + (y * gridSize)
            if (tiles[idx] == null) {
                // When the empty slot is below the tap, the walk goes upward from just above it,
                // and each swap lifts the empty slot one row until it reaches the tapped row.
                if (y > row && row <= y - 1) {
                    for (i in y - 1 downTo row) {
                        val nextIndex = column + ((i + 1) * gridSize)
                        swapTiles(i * gridSize + column, nextIndex, animate)
                    }
                    moved = true
                }
                // When the empty slot is above, the walk goes downward and carries it to the
                // tapped row. A tap on the empty slot itself matches neither case.
                if (row > y && row >= y + 1) {
                    for (i in y + 1..row) {
                        val nextIndex = column + ((i - 1) * gridSize)
                        swapTiles(i * gridSize + column, nextIndex, animate)
                    }
                    moved = true
                }
            }
        }
        // The same two cases, along the tapped row to the left and right.
        if (!moved) {
            for (x in 0 until gridSize) {
                val idx = x + (row * gridSize)
                if (tiles[idx] == null) {
                    if (x > column && column <= x - 1) {
                        for (i in x - 1 downTo column) {
                            val nextIndex = (i + 1) + (row * gridSize)
                            swapTiles(i + (row * gridSize), nextIndex, animate)
                        }
                        moved = true
                    }
                    if (column > x && column >= x + 1) {
                        for (i in x + 1..column) {
                            val nextIndex = (i - 1) + (row * gridSize)
                            swapTiles(i + (row * gridSize), nextIndex, animate)
                        }
                        moved = true
                    }
                }
            }
        }
        return moved
    }

    /**
     * The animator is paused, not cleared, so startGameTimer can resume the same pulse. Called
     * from showResult, onPause and the pause observer.
     */
    fun stopGameTimers() {
        timerJob?.cancel()
        animator?.pause()
    }
}
