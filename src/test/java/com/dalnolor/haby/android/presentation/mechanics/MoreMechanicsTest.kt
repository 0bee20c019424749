package com.dalnolor.haby.android.presentation.mechanics

import android.view.View
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.StartApp
import com.dalnolor.haby.android.presentation.lesson.LessonJourney
import com.dalnolor.haby.android.presentation.mechanics.columns.ColumnItemView
import com.dalnolor.haby.android.presentation.mechanics.common.PairOptionItem
import com.dalnolor.haby.android.presentation.mechanics.count_haby.CountHabyFragment
import com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles.FifteenPuzzlesFragment
import com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles.PuzzleTileView
import com.dalnolor.haby.android.presentation.mechanics.image_order.ImageOrderItem
import com.dalnolor.haby.android.presentation.mechanics.falling_capture.FallingCaptureItem
import com.dalnolor.haby.android.presentation.mechanics.falling_capture.FallingCaptureRulesDialog
import com.dalnolor.haby.android.presentation.mechanics.image_gap.ImageGapItem
import com.dalnolor.haby.android.presentation.mechanics.word_search.WordSearchFragment
import android.view.MotionEvent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The other eight mechanics, each reached from a lesson of the backend stand-in as in [MechanicsTest], answered
 * wrong and then, when the question comes back, right.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class MoreMechanicsTest {
    @get:Rule
    val journey = LessonJourney()
    private val questions = QuestionsJourney(journey)

    /** Grades the answer, then checks how it shows and what the server got. */
    private fun checkedAs(questionId: Int, right: Boolean) {
        questions.check()
        shownAs(questionId, right)
    }

    /** The result bar shows the answer as right or wrong, and the server got it as such. */
    private fun shownAs(questionId: Int, right: Boolean) {
        assertTrue(if (right) questions.shownRight else questions.shownWrong)
        assertTrue(questions.answers(questionId).last()["is_accepted"].asBoolean == right)
    }

    /** Image gaps: the pictures in swapped places are wrong; each in its own place is right. */
    @Test
    fun imageGaps() {
        journey.learner.completedLessons += 102
        journey.signedIn()
        questions.start(1, "Coral reefs")
        questions.skipTo(1009)
        fun place(vararg answerIds: Int) = answerIds.forEach { id ->
            journey.touch(questions.children(R.id.optionsContainer).first { (it as ImageGapItem).item.answerId == id })
        }

        place(2, 1)
        checkedAs(1009, right = false)
        questions.check()
        questions.skipTo(1009)
        place(1, 2)
        checkedAs(1009, right = true)
    }

    /** Image-text gaps: each word tied to the other's place is wrong; each to its own place is right. */
    @Test
    fun imageTextGaps() {
        journey.learner.completedLessons += 102
        journey.signedIn()
        questions.start(1, "Coral reefs")
        questions.skipTo(1010)
        fun pair(right: Boolean) {
            val options = questions.children(R.id.optionsColumn).map { it as PairOptionItem }
            val answers = questions.children(R.id.answersColumn).map { it as PairOptionItem }
            options.forEachIndexed { index, option ->
                val place = options[if (right) index else (index + 1) % options.size].entity.answerId
                option.binding.textLabel.performClick()
                answers.first { it.entity.answerId == place }.binding.textLabel.performClick()
                journey.idle(1)
            }
        }

        pair(right = false)
        checkedAs(1010, right = false)
        questions.check()
        questions.skipTo(1010)
        pair(right = true)
        checkedAs(1010, right = true)
    }

    /** Image order: largest first is wrong; krill, octopus, whale is right. */
    @Test
    fun imageOrder() {
        journey.signedIn()
        questions.start(1, "Clever octopuses")
        questions.skipTo(1005)
        fun order(vararg answerIds: Int) = answerIds.forEach { id ->
            journey.touch(questions.children(R.id.optionsContainer).first { (it as ImageOrderItem).imageOrderItemEntity.answerId == id })
        }

        order(3, 2, 1)
        checkedAs(1005, right = false)
        questions.check()
        questions.skipTo(1005)
        order(1, 2, 3)
        checkedAs(1005, right = true)
    }

    /** Columns: each animal put to another group is wrong; each to its own group is right. */
    @Test
    fun columns() {
        journey.signedIn()
        questions.start(1, "Clever octopuses")
        questions.skipTo(1006)
        // An animal put to a wrong group comes back last; the round ends when one is left.
        fun sort(firstRight: Boolean) = repeat(8) { attempt ->
            val asked = questions.children(R.id.optionsColumn).firstOrNull() as ColumnItemView? ?: return@repeat
            val right = firstRight || attempt > 0
            val answer = questions.children(R.id.answersColumn).mapNotNull { it as? ColumnItemView }
                .firstOrNull { (it.columnItemEntity.answerId == asked.columnItemEntity.answerId) == right } ?: return@repeat
            answer.binding.imageRippleEffect.performClick()
            journey.idle(3)
        }

        sort(firstRight = false)
        shownAs(1006, right = false)
        questions.check()
        questions.skipTo(1006)
        sort(firstRight = true)
        shownAs(1006, right = true)
    }

    /**
     * Falling capture, after its rules (closed by a tap; their own caught item is the first): tapping the wrong things
     * as they fall, till the time runs out, is wrong; catching the Roman coins up to the goal is right.
     */
    @Test
    fun fallingCaptureWithItsRules() {
        questions.framesOnTheDrivenClock()
        journey.learner.purchasedTopics += 2
        journey.learner.completedLessons += 201
        journey.signedIn()
        questions.start(2, "Roads and aqueducts")
        questions.skipTo(1013)
        fun tapFalling(right: Boolean) = questions.children(R.id.itemsContainer).map { it as FallingCaptureItem }
            .filter { it.item.isCorrect == right }.forEach(questions::tapWhereItIs)
        fun closeRules() {
            val rules = questions.mechanic!!.childFragmentManager.fragments.filterIsInstance<FallingCaptureRulesDialog>().single()
            journey.tapText("Catch the Roman things", rules.requireView())
        }

        closeRules()
        questions.play(31) { tapFalling(right = false) }
        shownAs(1013, right = false)
        questions.check()
        questions.skipTo(1013)
        closeRules()
        questions.play(31) { tapFalling(right = true) }
        shownAs(1013, right = true)
    }

    /** Fifteen puzzle: sliding the shuffled tiles back into the picture is right. */
    @Test
    fun fifteenPuzzle() {
        journey.learner.purchasedTopics += 2
        journey.learner.completedLessons += listOf(201, 202)
        journey.signedIn()
        questions.start(2, "The fall of Rome")
        questions.skipTo(1015)

        questions.closeDialogs()
        val puzzle = questions.mechanic as FifteenPuzzlesFragment
        @Suppress("UNCHECKED_CAST")
        val tiles = FifteenPuzzlesFragment::class.java.getDeclaredField("tiles").apply { isAccessible = true }
            .get(puzzle) as List<PuzzleTileView?>
        solve(tiles.map { it?.index ?: 0 }).forEach { index ->
            journey.touch(questions.children(R.id.puzzleGrid).first { (it as? PuzzleTileView)?.index == index })
        }
        questions.closeDialogs()
        assertTrue(questions.answers(1015).last()["is_accepted"].asBoolean)
    }

    /** The tiles to tap, in turn, to bring a 3 x 3 board (0 the gap) to 1..8 with the gap last: a breadth-first search. */
    private fun solve(board: List<Int>): List<Int> {
        val goal = (1..8).toList() + 0
        val cameFrom = hashMapOf<List<Int>, Pair<List<Int>, Int>?>(board to null)
        val queue = ArrayDeque(listOf(board))
        while (goal !in cameFrom) {
            val state = queue.removeFirst()
            val gap = state.indexOf(0)
            for (next in listOf(gap - 3, gap + 3, if (gap % 3 > 0) gap - 1 else -1, if (gap % 3 < 2) gap + 1 else -1)) {
                if (next !in 0..8) continue
                val moved = state.toMutableList().apply { this[gap] = this[next]; this[next] = 0 }
                if (moved !in cameFrom) {
                    cameFrom[moved] = state to state[next]
                    queue.addLast(moved)
                }
            }
        }
        val taps = mutableListOf<Int>()
        var state = goal
        while (true) {
            val (previous, tile) = cameFrom[state] ?: break
            taps.add(0, tile)
            state = previous
        }
        return taps
    }

    /** Count Haby: a wrong count is wrong; the number of times the footer's picture shows in the grid is right. */
    @Test
    fun countHaby() {
        journey.learner.purchasedTopics += 2
        journey.learner.completedLessons += listOf(201, 202)
        journey.signedIn()
        questions.start(2, "The fall of Rome")
        questions.skipTo(1016)
        fun count(right: Boolean) {
            val game = questions.mechanic as CountHabyFragment
            val shown = game.viewModel.options.count { it.id == game.viewModel.correctItem.id }
            journey.idle(8)
            journey.tapText((if (right) shown else shown % 4 + 1).toString(), game.requireView())
        }

        questions.closeDialogs()
        count(right = false)
        shownAs(1016, right = false)
        questions.check()
        questions.skipTo(1016)
        questions.closeDialogs()
        count(right = true)
        shownAs(1016, right = true)
    }

    /** Word search: checking with no word found is wrong; dragging across each word's letters is right. */
    @Test
    fun wordSearch() {
        journey.learner.completedLessons += 102
        journey.signedIn()
        questions.start(1, "Coral reefs")
        questions.skipTo(1007)

        questions.check()
        assertTrue(questions.shownWrong)
        assertFalse(questions.answers(1007).last()["is_accepted"].asBoolean)
        questions.check()
        questions.skipTo(1007)
        questions.closeDialogs()
        val grid = (questions.mechanic as WordSearchFragment).binding.wordsGrid
        val cell = grid.width / 10f // the grid is 10 by 10 letters, as wide as the view
        fun at(action: Int, row: Int, column: Int) =
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (column + 0.5f) * cell, (row + 0.5f) * cell, 0))
        grid.wordSearchItemEntities.toList().forEach { word ->
            at(MotionEvent.ACTION_DOWN, word.fromRow, word.fromColumn)
            at(MotionEvent.ACTION_MOVE, word.toRow, word.toColumn)
            at(MotionEvent.ACTION_UP, word.toRow, word.toColumn)
            journey.idle(1)
        }
        shownAs(1007, right = true)
    }
}
