package com.dalnolor.haby.android

import com.dalnolor.haby.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.presentation.lesson.LessonJourney
import com.dalnolor.haby.android.presentation.lesson.finished.LessonFinishedFragment
import com.dalnolor.haby.android.util.AdsManager
import com.velvovik.closeShownAd
import com.velvovik.resetSdk
import com.velvovik.shownAd
import com.velvovik.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's interstitials (util/AdsManager on the ad SDK, with the ads settings the app ships:
 * every third time at a placement, from a day after the first start, five minutes apart, none for a pro learner),
 * from a signed-in start with the daily goal set.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class AdsTest {
    private val journey = LessonJourney()
    private val prefs get() = journey.app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0)

    @Before
    fun start() {
        resetSdk()
        journey.start()
        journey.learner.goalId = 1
    }

    @After
    fun stop() {
        journey.assertNoCrash()
        journey.stop()
    }

    /** A learner who first started the app yesterday sets the ads' first time then, as the app stored it. */
    private fun firstStartedHoursAgo(hours: Long) {
        prefs.edit().putLong("38.the.app.ads.init.time", System.currentTimeMillis() / 1000 - hours * 3600).commit()
    }

    /** A placement as a screen reaches it: true when an interstitial showed (it is closed then); the screen goes on either way. */
    private fun reach(place: AdsPlacementsType): Boolean {
        waitUntil("an interstitial") { AdsManager.adsManager?.isInterstitialReady == true }
        var wentOn = false
        // The active days the screen read before are the learner's now: no streak popup comes first.
        val activeDays = GlobalContext.get().get<app.prefs.UserPreferences>().statistics.value?.activeDays?.value ?: 0
        GlobalContext.get().get<GlobalEventsRepository>().adsDisplayer(place, activeDays, 101, true) { wentOn = true }
        journey.idle(1)
        val shown = shownAd() != null
        if (shown) {
            assertFalse(wentOn)
            closeShownAd()
            waitUntil("the screen to go on") { wentOn }
        }
        assertTrue(wentOn)
        return shown
    }

    @Test
    fun anInterstitialAfterAFinishedLessonThenTheNextLesson() {
        firstStartedHoursAgo(25)
        prefs.edit().putInt("38.the.app.counter.ads.lesson.success", 2).commit()
        journey.learner.completedLessons -= 101
        journey.signedIn()
        waitUntil("an interstitial") { AdsManager.adsManager?.isInterstitialReady == true }
        val host = journey.openLesson(1, "The blue giants")
        journey.skipThroughQuestions(host)
        journey.idle(3)

        val finished = journey.shown as LessonFinishedFragment
        finished.binding.buttonContinue.binding.button.performClick()
        waitUntil("the interstitial") { shownAd() != null }
        closeShownAd()
        journey.idle(3)

        assertEquals(102, finished.topicsViewModel.lessonOpened.value?.lessonId)
        waitUntil("the ad's event") { journey.records("event").any { "Ads_Start" in it.toString() } }
        val event = journey.records("event").map { it.asJsonObject }.single { it["eventName"].asString == "Ads_Start" }
        assertEquals("lesson_success", event["eventPayload"].asJsonObject["Ad_placement"].asString)
    }

    @Test
    fun everyThirdTimeAtAPlacement() {
        firstStartedHoursAgo(25)
        journey.signedIn()
        assertEquals(listOf(false, false, true), List(3) { reach(AdsPlacementsType.LESSON_SUCCESS) })
        assertEquals(0, prefs.getInt("38.the.app.counter.ads.lesson.success", -1))
    }

    /** Signed in a day after the first start, with the next lesson and practice reach each the third, which shows an ad. */
    private fun signedInWithAdsDueAtLessonAndPractice() {
        firstStartedHoursAgo(25)
        prefs.edit().putInt("38.the.app.counter.ads.lesson.success", 2)
            .putInt("38.the.app.counter.ads.practice.success", 2).commit()
        journey.signedIn()
    }

    @Test
    fun noSecondInterstitialWithinFiveMinutes() {
        signedInWithAdsDueAtLessonAndPractice()
        assertTrue(reach(AdsPlacementsType.LESSON_SUCCESS))
        assertFalse(reach(AdsPlacementsType.PRACTICE_SESSION_SUCCESS))
    }

    /** The SDK loads again after a close, so each placement reached five minutes after the last ad shows one. */
    @Test
    fun anInterstitialAgainAtEachPlacementFiveMinutesOn() {
        signedInWithAdsDueAtLessonAndPractice()
        // The start counts the random facts from 0 again.
        prefs.edit().putInt("38.the.app.counter.ads.random.fact", 2).commit()
        assertTrue(reach(AdsPlacementsType.LESSON_SUCCESS))
        for (place in listOf(AdsPlacementsType.PRACTICE_SESSION_SUCCESS, AdsPlacementsType.RANDOM_FACT_SHOWN)) {
            journey.idle(1) // past the 200 ms after a close in which the SDK disposes the shown ad
            prefs.edit().putInt("38.the.app.last.ads.time", (System.currentTimeMillis() / 1000 - 360).toInt()).commit()
            assertTrue(reach(place))
        }
    }

    @Test
    fun noInterstitialOnTheFirstDay() {
        prefs.edit().putInt("38.the.app.counter.ads.lesson.success", 2).commit()
        journey.signedIn()
        assertFalse(reach(AdsPlacementsType.LESSON_SUCCESS))
    }

    @Test
    fun aProLearnerSeesNone() {
        journey.learner.role = "pro"
        firstStartedHoursAgo(25)
        prefs.edit().putInt("38.the.app.counter.ads.lesson.success", 2).commit()
        journey.signedIn()
        assertFalse(reach(AdsPlacementsType.LESSON_SUCCESS))
        assertNull(prefs.all["38.the.app.last.ads.time"])
    }
}
