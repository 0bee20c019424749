/*
 * Each test edits the seeded demo learner on the server, signs in through LessonJourney, and
 * reaches the finish screen of "The blue giants" by skipping the lesson's questions. From there
 * the tests check the share intent, the streak popup, the move to the next lesson, checklist
 * events and the purchase screen's return to home. The learner is changed before signedIn(), so
 * the server already holds the change when the app first loads.
 */
package com.dalnolor.haby.android.presentation.lesson

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.StartApp
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.lesson.finished.LessonFinishedFragment
import com.dalnolor.haby.android.presentation.lesson.finished.ReturnMode
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionsPopup
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What a lesson's finish screen hands on to MainActivity's ViewHelper, from a signed-in start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class FinishedLessonEventsTest {
    @get:Rule
    val journey = LessonJourney()

    /** The blue giants finished again (the seeded learner learnt today already). */
    private fun finishTheBlueGiants(): LessonFinishedFragment {
        // Lesson 101 leaves the completed set before sign-in, so the app loads it as not yet done.
        journey.learner.completedLessons -= 101
        journey.signedIn()
        journey.skipThroughQuestions(journey.openLesson(1, "The blue giants"))
        journey.idle(3)
        // The cast throws ClassCastException if skipping did not reach the finish screen.
        return journey.shown as LessonFinishedFragment
    }

    /**
     * Looks only at the activity's own fragment manager, not at child managers, and returns the
     * first match or null.
     */
    private inline fun <reified T> shownPopup(): T? = journey.activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun shareAKeyFactWithItsLink() {
        val finished = finishTheBlueGiants()
        finished.binding.recyclerKeyFacts.getChildAt(0).findViewById<View>(R.id.buttonShare).performClick()

        // The started activity is the share chooser; the send intent with the text is inside it
        // under EXTRA_INTENT.
        val shared = shadowOf(journey.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(journey.app.getString(R.string.key_fact_share_text, "The blue whale is the largest animal that ever lived.",
            journey.app.getString(R.string.app_name), journey.app.getString(R.string.site_url)), shared.getStringExtra(Intent.EXTRA_TEXT))
        // The share event is checked as pending in the event repository, not in the server's
        // records.
        assertEquals("KeyFact_Shared", finished.topicsViewModel.eventRepository.pendingEvent?.eventName)
    }

    @Test
    fun theStreakPopupAfterALessonThatStartsTheActiveDays() {
        journey.learner.goalId = 1
        // With a goal set and no active days, this lesson starts the streak at 1, which the title
        // below expects.
        journey.learner.activeDays.clear()
        val finished = finishTheBlueGiants()
        finished.binding.buttonContinue.binding.button.performClick()
        journey.idle(4)

        val popup = shownPopup<ActiveDaysStreakPopup>()!!
        assertTrue(journey.texts().toString(), journey.app.getString(R.string.active_day_streak_title, "1") in journey.texts())
        // The popup's event is looked for in what the server received, not in the app.
        assertTrue(journey.records("event").any { "Active_Days_Shown" in it.toString() })
        assertTrue(popup.binding.buttonStart.isVisible)
        (popup.binding.buttonStart as CustomButton).binding.button.performClick()
        journey.idle(2)
        assertEquals(null, shownPopup<ActiveDaysStreakPopup>())
    }

    /** "Next lesson" opens the next lesson, not only hiding the finish screen. */
    @Test
    fun continueOpensTheNextLesson() {
        journey.learner.goalId = 1
        val finished = finishTheBlueGiants()
        finished.binding.buttonContinue.binding.button.performClick()
        // Waits up to 15 seconds for the lesson host to become the primary fragment.
        StartApp.runUntil(Duration.ofSeconds(15)) { journey.shown is LessonHostFragment }
        assertEquals(R.id.lessonFragment, journey.nav.currentDestination?.id)
        assertTrue(journey.texts().toString(), "Clever octopuses" in journey.texts())
    }

    /** The toasts go as soon as they show (ChecklistToast's timer runs at once): each shown one is tracked. */
    @Test
    fun theChecklistStepsDoneSinceShowTheirToastsOneAfterAnother() {
        journey.learner.completedLessons -= 101
        journey.signedIn()
        // The server counts the introduction watched and the widget added since the app last read the checklist.
        journey.learner.checklistDone += listOf(2, 6)
        journey.skipThroughQuestions(journey.openLesson(1, "The blue giants"))

        // Reads the server's event records fresh on each call, so the wait below sees toasts as
        // they are tracked.
        fun toasts() = journey.records("event").map { it.asJsonObject }.filter { it["eventName"].asString == "Freshman_Checklist_Completed_Item" }
        StartApp.runUntil(Duration.ofSeconds(10)) { toasts().size == 2 }
        // The expected order is the order of the tracking events, one toast after another.
        assertEquals(listOf("Watch the introduction", "Add the key fact widget"), toasts().map { it["eventPayload"].asJsonObject["Checklist_task_title"].asString })
    }

    @Test
    fun thePurchaseScreenAfterAFinishedLessonClosesToHome() {
        finishTheBlueGiants()
        // As the finish screen asks for it when the first discover's paywall is due.
        journey.activity.getAuthViewModel().uiStateRepository.toPurchaseListener!!(ReturnMode.CloseToHome, true)
        journey.idle(2)
        shownPopup<SubscriptionsPopup>()!!.dismissAllowingStateLoss()
        journey.idle(2)
        // Dismissing the popup alone must leave navigation on home.
        assertEquals(R.id.home_fragment, journey.nav.currentDestination?.id)
    }
}
