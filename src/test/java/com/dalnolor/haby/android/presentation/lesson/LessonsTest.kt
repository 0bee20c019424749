/*
 * Robolectric tests drive the lesson screens end to end through the LessonJourney rule. Each test
 * may first change the learner's record (completed lessons, purchased topics), then signs in and
 * opens a lesson by topic number and title, and reads the host fragment's current page. Time is
 * moved on with journey.idle, or with StartApp.runUntil and a predicate when a result arrives
 * later, before anything is asserted. What reached the server is read back from journey.learner or
 * from journey.records, keyed by request name. In every test that changes the learner's record,
 * the change comes before signedIn.
 */
package com.dalnolor.haby.android.presentation.lesson

import android.util.TypedValue
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.StartApp
import java.time.Duration
import com.dalnolor.haby.android.databinding.FragmentArticleLessonTabBinding
import com.dalnolor.haby.android.presentation.custom.FontResizerPopup
import android.content.Intent
import android.content.pm.ActivityInfo
import com.dalnolor.haby.android.presentation.lesson.finished.LessonFinishedFragment
import com.dalnolor.haby.android.presentation.lesson.lessontabs.ArticleLessonTabFragment
import com.dalnolor.haby.android.presentation.lesson.lessontabs.AudioLessonTabFragment
import com.dalnolor.haby.android.presentation.lesson.lessontabs.DialogueLessonTabFragment
import com.dalnolor.haby.android.presentation.lesson.lessontabs.VideoLessonTabFragment
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The lessons' jobs, each from a signed-in start through the topic preview, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class LessonsTest {
    /**
     * JUnit makes a new class instance for each test, so each test gets its own journey and
     * learner record.
     */
    @get:Rule
    val journey = LessonJourney()

    /** An article lesson shows its text; the font size popup makes it larger. */
    @Test
    fun readAnArticleAndChangeTheFontSize() {
        journey.signedIn()
        val host = journey.openLesson(1, "The blue giants")

        val article = host.currentPage as ArticleLessonTabFragment
        val body = FragmentArticleLessonTabBinding.bind(article.requireView()).bodyText
        assertTrue(body.text.startsWith("Blue whales can grow"))
        // textSize is in pixels, like the value compared after the popup is used.
        val before = body.textSize

        host.binding.toolBar.binding.buttonFontSize.performClick()
        journey.idle(1)
        // single() fails the test if the popup is missing or shown more than once.
        val popup = article.childFragmentManager.fragments.filterIsInstance<FontResizerPopup>().single()
        popup.binding.imageView.binding.button.performClick()
        journey.idle(1)

        assertEquals(17f, popup.fontSize)
        // The expected size converts 17 sp to pixels with the view's own display metrics, so the
        // check holds at any screen density.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17f, body.resources.displayMetrics), body.textSize)
        assertTrue(body.textSize > before)
    }

    /** An audio lesson plays to its end, with its transcription under the player. */
    @Test
    fun listenToAnAudioLessonWithItsTranscription() {
        // The learner's record is changed before signedIn, so the signed-in start already sees
        // lesson 102 as completed.
        journey.learner.completedLessons += 102
        journey.signedIn()
        val host = journey.openLesson(1, "Coral reefs")

        val audio = host.currentPage as AudioLessonTabFragment
        // The transcription is checked before playback starts, so it is shown without waiting for
        // the player.
        assertTrue(audio.binding.transcriptionText.text.startsWith("Coral reefs are built by tiny animals"))
        audio.binding.lessonAudioPlayer.playPauseButton.performClick()
        journey.idle(1)
        assertTrue(audio.player.isPlaying)
        // The longer idle lets playback reach STATE_ENDED; Continue is expected to be enabled only
        // after that.
        journey.idle(11)
        assertEquals(Player.STATE_ENDED, audio.player.playbackState)
        assertTrue(host.binding.buttonContinue.buttonEnabled)
    }

    /** A video lesson plays, goes full screen and back; once watched, the lesson goes on. */
    @Test
    fun watchAVideoLessonFullScreenToo() {
        journey.signedIn()
        val host = journey.openLesson(1, "Clever octopuses")

        val video = host.currentPage as VideoLessonTabFragment
        // Continue starts disabled and is enabled only once the video has been watched.
        assertFalse(host.binding.buttonContinue.buttonEnabled)
        assertTrue(video.binding.textTranscription.text.startsWith("An octopus has three hearts"))
        video.binding.playButton.performClick()
        journey.idle(1)
        assertTrue(video.player.isPlaying)

        video.binding.lessonVideoPlayer.fullscreenButton.performClick()
        journey.idle(1)
        val fullscreen = video.fullscreenDialog!!
        assertTrue(fullscreen.isShowing)
        // Full screen also asks the activity for landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, journey.activity.requestedOrientation)
        fullscreen.onBackPressed()
        journey.idle(1)
        assertFalse(fullscreen.isShowing)
        // assertSame checks identity: after back, the player view hangs in playerContainer again.
        assertSame(video.binding.playerContainer, video.binding.lessonVideoPlayer.parent)

        journey.idle(11)
        // The theory state becomes COMPLETED only after playback has run on to its end.
        assertEquals(LessonHostFragment.TheoryTabsStates.COMPLETED, video.theoryState.value)
        assertTrue(host.binding.buttonContinue.buttonEnabled)
    }

    /** A dialogue lesson shows its lines one by one as the learner goes on. */
    @Test
    fun readADialogueLesson() {
        // Topic 2 is added to the purchased topics before sign-in, then opened.
        journey.learner.purchasedTopics += 2
        journey.signedIn()
        val host = journey.openLesson(2, "A talk in the forum")

        val dialogue = host.currentPage as DialogueLessonTabFragment
        assertTrue("Where are you going, Marcus?" in journey.texts())
        // The second line must still be hidden, which proves the lines come one at a time.
        assertFalse("To the baths, then to the games." in journey.texts())
        // On failure, the message shows the current label and every visible text.
        assertTrue(host.dialogueLabel + " / " + journey.texts(), host.dialogueLabel in host.dialogueLabels)
        host.binding.buttonContinue.binding.button.performClick()
        journey.idle(2)
        assertTrue("To the baths, then to the games." in journey.texts())
        assertTrue(dialogue.allDialogueShown)
    }

    /** The finish screen lists the lesson's key facts; saving one reaches the server. */
    @Test
    fun seeTheKeyFactsAndSaveOne() {
        journey.signedIn()
        val host = journey.openLesson(1, "The blue giants")
        // Skipping every question, then idling, brings the finish screen.
        journey.skipThroughQuestions(host)
        journey.idle(3)

        val finished = journey.shown as LessonFinishedFragment
        assertTrue(journey.texts().toString(), "The blue whale is the largest animal that ever lived." in journey.texts())
        // getChildAt(0) needs the recycler laid out, which the idle before it gives.
        val row = finished.binding.recyclerKeyFacts.getChildAt(0)
        row.findViewById<android.view.View>(R.id.buttonSave).performClick()
        journey.idle(7)
        // Key fact 1 must be in the saved set on the server side after the save request.
        assertTrue(1 in journey.learner.savedKeyfacts)
    }

    /** Finishing a lesson writes the progress, offers the next lesson and shares the lesson. */
    @Test
    fun finishALesson() {
        // Lesson 101 is removed first, so the check further down proves that finishing wrote it.
        journey.learner.completedLessons -= 101
        journey.signedIn()
        val host = journey.openLesson(1, "The blue giants")
        journey.skipThroughQuestions(host)
        journey.idle(3)

        val finished = journey.shown as LessonFinishedFragment
        assertTrue(101 in journey.learner.completedLessons)
        assertTrue(journey.app.getString(R.string.lesson_finished_button_continue) in journey.texts())

        finished.binding.buttonShare.binding.button.performClick()
        // The shadow returns the next activity started; the chooser wraps the real share intent,
        // whose text is the lesson title.
        val share = shadowOf(journey.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("The blue giants", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        finished.binding.buttonContinue.binding.button.performClick()
        journey.idle(2)
        journey.closeGoalsPopup()
        journey.idle(3)
        // Continue opens lesson 102, the next lesson after 101.
        assertEquals(102, finished.topicsViewModel.lessonOpened.value?.lessonId)
    }

    /** Finish on a topic's last lesson (Volcanoes has one) leads home: there is no next lesson. */
    @Test
    fun finishOnATopicsLastLessonLeadsHome() {
        // With lesson 701 completed, the finish button reads "finish" instead of "continue".
        journey.learner.completedLessons += 701
        journey.signedIn()
        journey.skipThroughQuestions(journey.openLesson(7, "Inside a volcano"))
        journey.idle(3)
        assertTrue(journey.app.getString(R.string.lesson_finished_button_finish) in journey.texts())

        (journey.shown as LessonFinishedFragment).binding.buttonContinue.binding.button.performClick()
        journey.idle(2)
        journey.closeGoalsPopup()
        journey.idle(3)
        // The navigation controller must end on the home destination.
        assertEquals(R.id.home_fragment, journey.nav.currentDestination!!.id)
    }

    /** The level's last lesson done, the learner rates the level and writes what to improve. */
    @Test
    fun rateALevelAndSendFeedback() {
        journey.learner.completedLessons += 401
        journey.signedIn()
        val host = journey.openLesson(4, "Screens at night")
        journey.skipThroughQuestions(host)
        // The safe cast returns an empty list while another fragment is shown, so the wait below
        // polls instead of failing.
        fun levelPopups() = (journey.shown as? LessonFinishedFragment)?.childFragmentManager?.fragments.orEmpty().filterIsInstance<LevelFinishedPopup>()
        // The wait lasts at most 30 seconds, until the level popup appears.
        StartApp.runUntil(Duration.ofSeconds(30)) { levelPopups().isNotEmpty() }

        val finished = journey.shown as LessonFinishedFragment
        val popup = finished.childFragmentManager.fragments.filterIsInstance<LevelFinishedPopup>().single()
        // Tapping the second star sets rating 2, which the level-rate record is checked against.
        val stars = popup.requireView().findViewById<android.view.View>(R.id.star2)
        stars.performClick()
        popup.requireView().findViewById<com.dalnolor.haby.android.presentation.custom.CustomButton>(R.id.button).binding.button.performClick()
        journey.idle(2)
        // The latest dialog is the feedback sheet opened by the popup's button.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        sheet.findViewById<android.widget.EditText>(R.id.editTextFeedback).setText("More pictures, please")
        sheet.findViewById<com.dalnolor.haby.android.presentation.custom.CustomButton>(R.id.buttonConfirm).binding.button.performClick()
        // Waits for the feedback request; the rate record is checked only after it.
        StartApp.runUntil(Duration.ofSeconds(30)) { journey.records("level-feedback").isNotEmpty() }

        // single() also proves each request was sent exactly once.
        assertEquals(2, journey.records("level-rate").single().asJsonObject["rating"].asInt)
        assertEquals("More pictures, please", journey.records("level-feedback").single().asJsonObject["message"].asString)
    }

    /** The level popup quotes one of the phrases the app ships in its remote config defaults. */
    @Test
    fun levelPopupQuotesAShippedPhrase() {
        journey.learner.completedLessons += 401
        journey.signedIn()
        journey.skipThroughQuestions(journey.openLesson(4, "Screens at night"))
        // A text starting with a quote mark is taken as the popup's phrase.
        StartApp.runUntil(Duration.ofSeconds(30)) { journey.texts().any { it.startsWith("\"") } }

        val quote = journey.texts().first { it.startsWith("\"") }
        // The quote is the failure message, so an unexpected phrase is shown in full.
        assertTrue(quote, quote in listOf("\"An investment in knowledge pays the best interest.\"", "\"The more that you read, the more things you will know.\"",
            "\"Live as if you were to die tomorrow. Learn as if you were to live forever.\""))
    }
}
