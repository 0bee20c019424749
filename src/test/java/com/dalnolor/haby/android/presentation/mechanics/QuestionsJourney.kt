package com.dalnolor.haby.android.presentation.mechanics

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.dalnolor.haby.android.StartApp
import java.time.Duration
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.lesson.LessonHostFragment
import com.dalnolor.haby.android.presentation.lesson.LessonJourney
import com.dalnolor.haby.android.presentation.lesson.lessontabs.AudioLessonTabFragment
import com.dalnolor.haby.android.presentation.lesson.lessontabs.VideoLessonTabFragment
import com.google.gson.JsonObject

/** A lesson's questions, as a learner meets them after its theory: the sheet, its current mechanic and result bar. */
class QuestionsJourney(val journey: LessonJourney) {
    lateinit var host: LessonHostFragment

    val sheet: MechanicsHostFragmentModal get() = host.questionsHost!!

    /** The question on show. */
    val questionId: Int? get() = sheet.viewModel.currentQuestion?.question?.questionId

    val mechanic: Fragment? get() = sheet.childFragmentManager.findFragmentById(R.id.flQuestions)

    /** Opens the lesson from the topic preview, reads its theory to the end and brings its questions up. */
    fun start(topicId: Int, lessonTitle: String): QuestionsJourney {
        host = journey.openLesson(topicId, lessonTitle)
        if (!host.binding.buttonContinue.buttonEnabled) {
            // An audio or video theory is played to its end before the lesson goes on.
            (host.currentPage as? AudioLessonTabFragment)?.binding?.lessonAudioPlayer?.playPauseButton?.performClick()
            (host.currentPage as? VideoLessonTabFragment)?.binding?.playButton?.performClick()
            journey.idle(12)
        }
        // A dialogue shows its next phrase on each tap; the questions come after its last.
        repeat(8) {
            if (host.questionsStarted) return@repeat
            host.binding.buttonContinue.binding.button.performClick()
            journey.idle(2)
        }
        return this
    }

    /** Skips questions until this one is on show. */
    fun skipTo(questionId: Int) {
        repeat(12) {
            // A question with pictures shows once they are loaded.
            StartApp.runUntil(Duration.ofSeconds(5)) { mechanic != null }
            if (this.questionId == questionId) return
            skip()
        }
        throw AssertionError("Question $questionId did not come; on show: ${this.questionId}")
    }

    fun skip() {
        sheet.binding.toolbar.binding.buttonSkip.performClick()
        journey.idle(2)
    }

    /** The result bar's button: checks the answer, and once checked, goes on. */
    fun check() {
        sheet.binding.mechanicResultBar.binding.button.binding.button.performClick()
        journey.idle(2)
    }

    /** The dialogs a mechanic opens over itself (its condition), closed as the learner does. */
    fun closeDialogs() {
        mechanic!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        journey.idle(1)
    }

    /**
     * Frames come only as the test drives the clock. By default Robolectric moves the clock a frame on for each frame
     * that an animation asks for, so a timed game's animations (falling, appearing, shrinking things) run its timers,
     * which start more animations, to the end inside one idle call, or on and on.
     */
    fun framesOnTheDrivenClock() = ShadowChoreographer.setPaused(true)

    /**
     * Plays a timed game for at most this much of the app's time, till its result shows, a quarter second a step, doing
     * [each] after every step; then lets its answer reach the server. The clock is driven: no wait on the wall clock.
     */
    fun play(seconds: Int, each: () -> Unit) {
        repeat(seconds * 4) {
            if (shownRight || shownWrong) return@repeat
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
            each()
        }
        journey.idle(2)
    }

    /** A finger down and up on the game's board where this moving view is now. */
    fun tapWhereItIs(view: View) {
        val board = view.parent as? View ?: return
        if (!board.isShown) return
        val x = view.x + view.width / 2f
        val y = view.y + view.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    /** The child views of the mechanic's view with this id. */
    fun children(id: Int): List<View> = (mechanic!!.requireView().findViewById<ViewGroup>(id)).children.toList()

    /** The result bar shows the answer as wrong (the red panel), or as right (the green one). */
    val shownWrong: Boolean
        get() = sheet.binding.mechanicResultBar.isShown &&
            sheet.binding.mechanicResultBar.binding.backgroundPanel.visibility == View.VISIBLE &&
            sheet.binding.mechanicResultBar.binding.textTitle.currentTextColor == journey.app.getColor(R.color.red)
    val shownRight: Boolean
        get() = sheet.binding.mechanicResultBar.isShown &&
            sheet.binding.mechanicResultBar.binding.backgroundPanel.visibility == View.VISIBLE &&
            sheet.binding.mechanicResultBar.binding.textTitle.currentTextColor == journey.app.getColor(R.color.green)

    /** The answers the server was sent for this question (POST answers), oldest first. */
    fun answers(questionId: Int): List<JsonObject> =
        journey.records("answer").map { it.asJsonObject }.filter { it["question_id"].asInt == questionId }
}
