/*
 * Drives a guest through onboarding under Robolectric with the click, popup, pick and idle helpers
 * inherited from AppTest, scoping each popup's clicks to that popup's own view. The paywall
 * variant is written into Selnodex before launch, and the variant decides which onboarding
 * fragment opens and which chain of popups follows. Each chain ends by asserting the home
 * destination and the answers and tags the server stored for the guest. The chat and video tests
 * skip the chain and navigate straight to their fragments.
 */
package com.dalnolor.haby.android

import androidx.core.view.isVisible
import com.dalnolor.haby.android.presentation.auth.onboarding.OnBoardingVideoFragment
import com.dalnolor.haby.android.presentation.auth.onboarding.age.AgePopup
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.dalnolor.haby.android.presentation.auth.onboarding.agree.AgreePopup
import com.dalnolor.haby.android.presentation.auth.onboarding.gender.GenderPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.goals.GoalsPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.improvement.ImprovementPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.learning_experience.LearningExperiencePopup
import com.dalnolor.haby.android.presentation.auth.onboarding.notifications.NotificationsPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.tags.TagsPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.when_to_learn.WhenToLearnPopup
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionsPopup
import com.dalnolor.haby.android.util.PurchasingManager.PaywallType
import com.nex3z.flowlayout.FlowLayout
import com.selnodex.Selnodex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The onboarding a new guest goes through: the chat, and the popup chains of the paywall variants, each ending home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class OnboardingTest : AppTest() {

    /** A new guest whose onboarding paywall is the given variant, as the billing SDK's dashboard assigns it. */
    private fun guestWithPaywall(type: PaywallType) {
        // Written before launch() so the variant is already in place when the app starts the
        // onboarding; stringValue is the form this map holds.
        Selnodex.paywallNames["haby.subscriptions.1342"] = type.stringValue
        launch()
        // The first screen's primary button begins the onboarding as a new guest, and the tests
        // then take the server's newest user as that guest.
        click(R.id.primaryButton)
    }

    @Test
    fun headwayOnboardingAsksEveryQuestionThenLeadsHome() {
        guestWithPaywall(PaywallType.HEADWAY)
        assertEquals(R.id.fragmentHeadWayOnBoarding, destination())
        // Taken right after the start, so it relies on the guest being the last entry the server
        // added.
        val guest = server.users.values.last()

        click(R.id.buttonContinue)
        // Clicks are scoped to each popup's view because several popups reuse ids, such as
        // progress and actionView in AgePopup, IntentionsPopup and WhenToLearnPopup.
        popup<GenderPopup>().requireView().let {
            click(R.id.gender_female, it)
            click(R.id.gender_continue, it)
        }
        popup<AgePopup>().requireView().let {
            // Index 1 picks the second age; the assertion at the end compares the saved id with
            // server.content.ages[1].
            pick(R.id.progress, 1, it)
            click(R.id.actionView, it)
        }
        popup<IntentionsPopup>().requireView().let {
            pick(R.id.progress, 0, it)
            click(R.id.actionView, it)
        }
        popup<TagsPopup>().requireView().let {
            // Only the first chip is tapped, which is the single tag that guest.tags.size checks
            // at the end.
            view<FlowLayout>(R.id.tagsFlowLayout, it).getChildAt(0).performClick()
            click(R.id.secondaryButton, it)
        }
        popup<GoalsPopup>().requireView().let {
            pick(R.id.recyclerView, 0, it)
            click(R.id.button, it)
        }
        popup<WhenToLearnPopup>().requireView().let {
            pick(R.id.progress, 0, it)
            click(R.id.actionView, it)
        }
        click(R.id.button, popup<NotificationsPopup>().requireView())
        // Grants the notification request that follows this popup's button; only after it does the
        // chain reach AgreePopup.
        allowNotifications()
        // The four answers are clicked in order on the same view: yes, no, yes, yes.
        popup<AgreePopup>().requireView().let { agree ->
            listOf(R.id.btnYes, R.id.btnNo, R.id.btnYes, R.id.btnYes).forEach { click(it, agree) }
        }
        popup<LearningExperiencePopup>().requireView().let { quiz ->
            repeat(4) {
                // idle(2) lets each question settle before buttonYes; all four yes answers are
                // what make challenges true in the saved quiz, and idle(3) lets the result show
                // before continue.
                idle(2)
                click(R.id.buttonYes, quiz)
            }
            idle(3)
            click(R.id.buttonContinue, quiz)
        }

        assertEquals(R.id.home_fragment, destination())
        // The gender field is a JSON string, so toString() keeps its quotes, hence the escaped
        // quotes in the expected value.
        assertEquals("\"female\"", guest.answers["gender"]!!.asJsonObject["gender"].toString())
        assertEquals(server.content.ages[1].id, guest.answers["age"]!!.asJsonObject["id"].asInt)
        assertTrue(guest.answers.keys.containsAll(listOf("set-intentions", "set-goals", "learning-times", "interests-quiz", "learning-experience-quiz")))
        assertEquals(1, guest.tags.size)
        assertEquals("true", guest.answers["learning-experience-quiz"]!!.asJsonObject["challenges"].toString())
    }

    @Test
    fun impulseOnboardingOffersTheSubscriptionBeforeTheTags() {
        guestWithPaywall(PaywallType.IMPULSE)
        assertEquals(R.id.onBoardingImpulseFragment, destination())
        val guest = server.users.values.last()
        // The impulse variant asks for notifications before any popup appears.
        allowNotifications()
        // The reminder at the time the learner keeps: the app asks once more, as it does for a reminder, then saves it.
        allowNotifications()
        // A notification time on the server shows that the reminder was saved.
        assertTrue(guest.notificationTime != null)

        popup<IntentionsPopup>().requireView().let {
            pick(R.id.progress, 0, it)
            click(R.id.actionView, it)
        }
        popup<ImprovementPopup>().requireView().let {
            pick(R.id.progress, 0, it)
            click(R.id.actionView, it)
        }
        popup<GenderPopup>().requireView().let {
            click(R.id.gender_other, it)
            click(R.id.gender_continue, it)
        }
        click(R.id.actionView, popup<AgePopup>().requireView())
        popup<GoalsPopup>().requireView().let {
            pick(R.id.recyclerView, 0, it)
            click(R.id.button, it)
        }
        // The offer shows the dashboard's products; the learner goes on with the free version.
        val offer = popup<SubscriptionsPopup>()
        // The product names are read from every visible TextView in the popup; dismissing it is
        // the learner's free choice, and idle() lets TagsPopup follow.
        assertTrue(StartApp.texts(offer.requireView()).contains("Yearly"))
        offer.dismissAllowingStateLoss()
        idle()
        // The tags popup is left through secondaryButton without tapping any chip.
        click(R.id.secondaryButton, popup<TagsPopup>().requireView())

        assertEquals(R.id.home_fragment, destination())
        // No age key is expected here, because the age popup is accepted as it opens with no pick.
        assertTrue(guest.answers.keys.containsAll(listOf("set-intentions", "improvement-areas", "gender", "set-goals")))
        assertEquals(1, guest.tags.size)
    }

    @Test
    fun chatRevealsItsBubblesAndRemembersTheOnboarding() {
        launch()
        // Goes straight to the chat fragment, bypassing the paywall variants.
        navController().navigate(R.id.onBoardingChatFragment)
        idle()
        // Each tap on bubblesContainer reveals further bubbles; after five, the onboarding flag is
        // read from the app's preferences file (mode 0 is MODE_PRIVATE).
        repeat(5) { click(R.id.bubblesContainer) }
        val preferences = app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0)
        assertTrue(preferences.getBoolean("38.the.app.onboarding.startup", false))
    }

    @Test
    fun introductionVideoPlaysThroughItsPlayerToTheEnd() {
        launch()
        navController().navigate(R.id.onBoardingVideoFragment)
        idle()
        // single() fails unless exactly one video fragment is among the nav host's children.
        val video = navHost().childFragmentManager.fragments.filterIsInstance<OnBoardingVideoFragment>().single()
        var finished = 0
        // As the checklist that shows the video does.
        video.callback = { finished++ }
        val player = view<PlayerView>(R.id.videoPlayer).player!!
        // The player is already prepared when the fragment opens, before anything is pressed.
        assertEquals(Player.STATE_READY, player.playbackState)

        click(R.id.exo_play)
        assertTrue(player.isPlaying)
        // idle(11) runs the looper long enough for playback to reach its end.
        idle(11)
        // At the end the video is rewound, stopped and hidden.
        assertEquals(1, finished)
        assertEquals(0L, player.currentPosition)
        assertFalse(player.isPlaying)
        assertFalse(video.requireView().isVisible)
    }
}
