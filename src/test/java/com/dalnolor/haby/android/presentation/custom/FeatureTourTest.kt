package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.StartApp
import com.dalnolor.haby.android.presentation.lesson.LessonJourney
import com.dalnolor.haby.android.presentation.mechanics.QuestionsJourney
import com.dalnolor.haby.android.presentation.mechanics.word_search.WordSearchItem
import com.dalnolor.haby.android.presentation.mechanics.word_search.WordSearchItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The feature tour's step over the word search, shown once from the remote config's texts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class FeatureTourTest {
    @get:Rule
    val journey = LessonJourney()
    private val questions = QuestionsJourney(journey)
    private val hint = "Find the word in the letter grid: swipe across its letters."

    private fun words() = questions.children(R.id.optionsFlowLayout).map { it as WordSearchItemView }
        .also { check(it.isNotEmpty()) { "no words: ${questions.mechanic} ${journey.texts()}" } }

    /**
     * The first word tapped opens the hint's step over the screen; its button closes it, the step is stored as shown
     * and the tapped word goes on to be searched. Once its hint has gone, the next word tapped opens no step.
     */
    @Test
    fun wordSearchHintShowsOnce() {
        journey.learner.completedLessons += 102
        journey.signedIn()
        questions.start(1, "Coral reefs")
        questions.skipTo(1007)
        journey.idle(2)

        words()[0].performClick()
        journey.idle(2)
        assertTrue(journey.texts().toString(), journey.texts().contains(hint))

        journey.tapText("Got it")
        assertFalse(journey.texts().contains(hint))
        val prefs = journey.app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("38.the.app.onboarding.wordsearchhint", false))
        assertEquals(WordSearchItem.WordSearchItemStates.ACTIVE, words()[0].state)

        journey.idle(4)
        words()[1].performClick()
        assertEquals(WordSearchItem.WordSearchItemStates.ACTIVE, words()[1].state)
        journey.idle(2)
        assertFalse(journey.texts().contains(hint))
    }
}
