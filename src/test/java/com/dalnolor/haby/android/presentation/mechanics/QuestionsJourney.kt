package com.dalnolor.haby.android.presentation.mechanics

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.dalnolor.haby.android.StartApp
import java.time.Duration
import androidx.fragment.app.Fragment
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
        host.binding.buttonContinue.binding.button.performClick()
        journey.idle(2)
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
