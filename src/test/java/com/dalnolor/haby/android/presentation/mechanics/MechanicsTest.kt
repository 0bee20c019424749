package com.dalnolor.haby.android.presentation.mechanics

import android.view.View
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import app.ui.binding.FragmentMechanicCaptchaBinding
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.StartApp
import com.dalnolor.haby.android.databinding.FragmentMechanicTinderBinding
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.lesson.LessonJourney
import com.dalnolor.haby.android.presentation.lesson.description.LessonDescriptionFragment
import com.dalnolor.haby.android.presentation.lesson.finished.LessonFinishedFragment
import com.dalnolor.haby.android.presentation.mechanics.appearing_capture.AppearingCaptureItem
import com.dalnolor.haby.android.presentation.mechanics.captcha.CaptchaFragment
import com.dalnolor.haby.android.presentation.mechanics.image_bins.ImageBinView
import com.dalnolor.haby.android.presentation.mechanics.roaming_capture.RoamingCaptureItem
import com.dalnolor.haby.android.presentation.mechanics.tinder.TinderFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The exercise host and the first mechanics, each reached from a lesson of the backend stand-in (signed-in
 * start, topic preview, the lesson's theory, its questions), answered wrong and then, when the question comes back,
 * right.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class MechanicsTest {
    @get:Rule
    val journey = LessonJourney()
    private val questions = QuestionsJourney(journey)

    private fun conditionSheet(): BottomSheetDialog {
        questions.sheet.binding.toolbar.binding.buttonCondition.performClick()
        journey.idle(1)
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    /**
     * The host: the lesson's questions one after another with progress; hint, explanation and a report from the
     * condition sheet; a wrong answer shown as wrong and sent; skips; the question answered wrong comes back and is
     * answered right; at the end the lesson's result.
     */
    @Test
    fun hostPlaysALessonsQuestions() {
        journey.signedIn()
        questions.start(1, "The blue giants")
        assertEquals(1001, questions.questionId)
        assertEquals(0, questions.sheet.viewModel.progress)

        conditionSheet().findViewById<CustomButton>(R.id.btn_hint)!!.binding.button.performClick()
        journey.idle(1)
        assertTrue(journey.texts().toString(), "The blue whale is the largest animal that ever lived." in journey.texts())
        questions.sheet.childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        journey.idle(1)
        conditionSheet().findViewById<CustomButton>(R.id.btn_explanation)!!.binding.button.performClick()
        journey.idle(1)
        assertTrue(journey.texts().toString(), journey.texts().any { "It can grow to about 30 metres." in it })
        questions.sheet.childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        journey.idle(1)

        val report = conditionSheet()
        report.findViewById<CustomButton>(R.id.btn_report)!!.binding.button.performClick()
        journey.idle(1)
        report.findViewById<View>(R.id.tv_technical_problem)!!.performClick()
        journey.idle(2)
        val sent = journey.records("report").single().asJsonObject
        assertEquals(1001, sent["questionId"].asInt)
        assertEquals("technical_error", sent["issue"].asString)

        journey.tapText("Elephant")
        questions.check()
        assertTrue(questions.shownWrong)
        assertFalse(questions.answers(1001).last()["is_accepted"].asBoolean)
        questions.check()
        assertEquals(1002, questions.questionId)

        questions.skip()
        questions.skip()
        questions.skip()
        assertEquals(1001, questions.questionId)
        journey.tapText("Blue whale")
        questions.check()
        assertTrue(questions.shownRight)
        assertTrue(questions.answers(1001).last()["is_accepted"].asBoolean)
        assertTrue(questions.sheet.viewModel.progress > 0)

        questions.check()
        journey.idle(2)
        assertTrue(journey.shown is LessonFinishedFragment)
    }

    /**
     * A report in the learner's own words: send is refused while the text is empty or blank, the text
     * reaches the server, and a sheet confirms it.
     */
    @Test
    fun reportAQuestionInOwnWords() {
        journey.signedIn()
        questions.start(1, "The blue giants")
        val sheet = conditionSheet()
        sheet.findViewById<CustomButton>(R.id.btn_report)!!.binding.button.performClick()
        journey.idle(1)
        sheet.findViewById<View>(R.id.tv_other)!!.performClick()
        journey.idle(1)

        val send = sheet.findViewById<CustomButton>(R.id.send_text)!!
        val text = sheet.findViewById<EditText>(R.id.other_edit)!!
        journey.touch(send.binding.button)
        text.setText("   ")
        journey.touch(send.binding.button)
        assertTrue(journey.records("report").isEmpty())
        text.setText("The picture shows a shark")
        journey.touch(send.binding.button)
        journey.idle(2)
        val sent = journey.records("report").single().asJsonObject
        assertEquals(1001, sent["questionId"].asInt)
        assertEquals("The picture shows a shark", sent["issue"].asString)

        val confirmation = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(confirmation.isShowing)
        assertTrue(StartApp.texts(confirmation.window!!.decorView).contains(journey.app.getString(R.string.report_created)))
        confirmation.findViewById<CustomButton>(R.id.bOk)!!.binding.button.performClick()
        journey.idle(1)
        assertFalse(confirmation.isShowing)
    }

    /** Back in the middle of the questions leaves the lesson for the topic preview. */
    @Test
    fun leaveMidWay() {
        journey.signedIn()
        questions.start(1, "The blue giants")
        questions.skip()
        assertEquals(1002, questions.questionId)

        journey.activity.onBackPressedDispatcher.onBackPressed()
        journey.idle(2)
        assertTrue(journey.shown.toString(), journey.shown is LessonDescriptionFragment)
    }

    /** Captcha: picking a wrong picture is wrong; picking both blue ones is right. */
    @Test
    fun captcha() {
        journey.signedIn()
        questions.start(1, "The blue giants")
        questions.skipTo(1002)

        fun items() = FragmentMechanicCaptchaBinding.bind((questions.mechanic as CaptchaFragment).requireView()).itemsContainer.children.toList()
        journey.touch(items()[1])
        questions.check()
        assertTrue(questions.shownWrong)
        assertFalse(questions.answers(1002).last()["is_accepted"].asBoolean)
        questions.check()

        questions.skipTo(1002)
        journey.touch(items()[0])
        journey.touch(items()[2])
        questions.check()
        assertTrue(questions.shownRight)
        assertTrue(questions.answers(1002).last()["is_accepted"].asBoolean)
    }

    private fun swipe(right: Boolean) {
        val tinder = FragmentMechanicTinderBinding.bind((questions.mechanic as TinderFragment).requireView())
        (if (right) tinder.imageRippleEffectRight else tinder.imageRippleEffectLeft).performClick()
        journey.idle(2)
    }

    /** Tinder: cards sorted into the wrong bins are wrong; fish left and mammals right is right. */
    @Test
    fun tinder() {
        journey.signedIn()
        questions.start(1, "The blue giants")
        questions.skipTo(1003)

        swipe(right = true)
        swipe(right = false)
        swipe(right = true)
        assertTrue(questions.shownWrong)
        assertFalse(questions.answers(1003).last()["is_accepted"].asBoolean)
        questions.check()

        questions.skipTo(1003)
        swipe(right = false)
        swipe(right = true)
        swipe(right = false)
        assertTrue(questions.shownRight)
        assertTrue(questions.answers(1003).last()["is_accepted"].asBoolean)
    }

    /** True or false (the tinder screen): a true statement put to false is wrong; true and false rightly is right. */
    @Test
    fun trueFalse() {
        journey.signedIn()
        questions.start(1, "The blue giants")
        questions.skipTo(1026)

        swipe(right = false)
        swipe(right = true)
        assertTrue(questions.shownWrong)
        assertFalse(questions.answers(1026).last()["is_accepted"].asBoolean)
        questions.check()

        questions.skipTo(1026)
        swipe(right = true)
        swipe(right = false)
        assertTrue(questions.shownRight)
        assertTrue(questions.answers(1026).last()["is_accepted"].asBoolean)
    }

    /** Trivia: a wrong option is wrong, the right one right. */
    @Test
    fun trivia() {
        journey.signedIn()
        questions.start(1, "The blue giants")

        journey.tapText("Giraffe")
        questions.check()
        assertTrue(questions.shownWrong)
        questions.check()
        questions.skipTo(1001)
        journey.tapText("Blue whale")
        questions.check()
        assertTrue(questions.shownRight)
        assertEquals(listOf(false, true), questions.answers(1001).map { it["is_accepted"].asBoolean })
    }

    /** Sentence gaps: wrong words in the gaps are wrong; "three" and "blue", tapped into them in order, are right. */
    @Test
    fun sentenceGaps() {
        journey.signedIn()
        questions.start(1, "Clever octopuses")
        fun tapOption(word: String) =
            journey.touch(questions.children(R.id.optionsFlowLayout).first { journey.findText(it, word) != null })

        tapOption("two")
        tapOption("green")
        questions.check()
        assertTrue(questions.shownWrong)
        assertFalse(questions.answers(1004).last()["is_accepted"].asBoolean)
        questions.check()

        questions.skipTo(1004)
        tapOption("three")
        tapOption("blue")
        questions.check()
        assertTrue(questions.shownRight)
        assertTrue(questions.answers(1004).last()["is_accepted"].asBoolean)
    }

    /** A timed game played to its end: the result shows by itself, and the server got it. */
    private fun playedAs(questionId: Int, right: Boolean, seconds: Int, each: () -> Unit) {
        questions.closeDialogs()
        questions.play(seconds, each)
        assertTrue(if (right) questions.shownRight else questions.shownWrong)
        assertEquals(right, questions.answers(questionId).last()["is_accepted"].asBoolean)
    }

    /** Roaming capture: catching the euros that roam in is wrong; catching every Roman coin is right. */
    @Test
    fun roamingCapture() {
        questions.framesOnTheDrivenClock()
        journey.learner.purchasedTopics += 2
        journey.signedIn()
        questions.start(2, "A talk in the forum")
        questions.skipTo(1011)
        fun catchCoins(right: Boolean) = questions.children(R.id.itemsContainer).map { it as RoamingCaptureItem }
            .filter { it.collisionEnabled && it.roamingCaptureEntity.isCorrect == right }.forEach(questions::tapWhereItIs)

        playedAs(1011, right = false, seconds = 32) { catchCoins(right = false) }
        questions.check()
        questions.skipTo(1011)
        playedAs(1011, right = true, seconds = 32) { catchCoins(right = true) }
    }

    /** Appearing capture: tapping Thor as he appears is wrong; tapping each Jupiter before he vanishes is right. */
    @Test
    fun appearingCapture() {
        questions.framesOnTheDrivenClock()
        journey.learner.purchasedTopics += 2
        journey.signedIn()
        questions.start(2, "A talk in the forum")
        questions.skipTo(1012)
        fun tapGods(right: Boolean) = questions.children(R.id.itemsContainer).map { it as AppearingCaptureItem }
            .filter { !it.answered && it.appearingCaptureEntity.isCorrect == right }.forEach(questions::tapWhereItIs)

        playedAs(1012, right = false, seconds = 32) { tapGods(right = false) }
        questions.check()
        questions.skipTo(1012)
        playedAs(1012, right = true, seconds = 32) { tapGods(right = true) }
    }

    /** Image bins: each falling thing steered into the other bin is wrong; into its own bin, right. */
    @Test
    fun imageBins() {
        questions.framesOnTheDrivenClock()
        journey.learner.purchasedTopics += 2
        journey.learner.completedLessons += 201
        journey.signedIn()
        questions.start(2, "Roads and aqueducts")
        questions.skipTo(1014)
        fun steer(right: Boolean) {
            val falling = questions.children(R.id.fallingItemsLayer).lastOrNull() as ImageBinView? ?: return
            val own = falling.imageBinsEntity.id - 1 // the bins Rome (1) and Today (2), in this order
            questions.tapWhereItIs(questions.children(R.id.frontLayer)[if (right) own else 1 - own])
        }

        playedAs(1014, right = false, seconds = 14) { steer(right = false) }
        questions.check()
        questions.skipTo(1014)
        playedAs(1014, right = true, seconds = 14) { steer(right = true) }
    }
}
