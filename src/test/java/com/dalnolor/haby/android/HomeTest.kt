/*
 * Drives home and its topic screens under Robolectric. launchHome stores the demo account's token
 * and builds MainActivity, optionally from a link. It runs a hook after create and before start,
 * so a test can change a Koin singleton or the navigation graph before the first screen. home()
 * and tab() find fragments inside the nav host. Each test compares what the screens show with the
 * server's content and with the demo account's fields that the app's requests change.
 */
package com.dalnolor.haby.android

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.main.HomeFragment
import com.dalnolor.haby.android.presentation.profile.bonus.BonusRewardPopup
import com.dalnolor.haby.android.presentation.profile.friends.FriendsViewModel
import com.dalnolor.haby.android.presentation.topics.tabs.CompletedTopicsTab
import com.dalnolor.haby.android.presentation.topics.tabs.DiscoverTopicsTab
import com.dalnolor.haby.android.presentation.topics.tabs.RecentTopicsAdapter
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Home and its topics, from a signed-in start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class HomeTest : AppTest() {
    /**
     * Looked up afresh on every read, so later checks see the fields the app's requests changed.
     */
    private val demo get() = server.users.values.first { it.email == "demo@haby.local" }

    /** A signed-in start, opened by the link if one is given, that lands on home itself. */
    private fun launchHome(link: String? = null, beforeStart: () -> Unit = {}) {
        app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0).edit()
            .putString("38.the.app.token", server.issueToken(demo))
            .putBoolean("38.the.app.first.launch", false)
            .commit()
        // With a link, the activity starts from a view intent on the app's link host, as an opened
        // link would start it.
        val controller = if (link == null) Robolectric.buildActivity(MainActivity::class.java)
            else Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://haby.page.link$link")))
        // Only create() runs before beforeStart, so the hook sees a created activity that is not
        // yet started.
        activity = controller.create().get()
        beforeStart()
        // The rest of the lifecycle follows, then idle(8) lets splash routing and home's first
        // loads settle.
        controller.start().postCreate(null).resume().visible()
        idle(8)
    }

    private fun home() = navHost().childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /**
     * Tabs sit one level below home's own child fragments, so the search flattens the
     * grandchildren. single() fails if a tab is missing or doubled.
     */
    private inline fun <reified T : Fragment> tab(): T =
        home().childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().single()

    private fun titles(list: RecyclerView) = StartApp.texts(list)

    @Test
    fun homeShowsItsThreeTabsAndLeadsToTheDailyBonusNotYetTaken() {
        // Day 3 was claimed yesterday in UTC, so today's bonus is still open, and claiming it
        // moves the server's bonusDay to 4.
        demo.bonusDay = 3
        demo.bonusDate = LocalDate.now(ZoneOffset.UTC).minusDays(1)
        launchHome()
        val home = home()
        assertTrue(StartApp.texts(home.requireView()).containsAll(listOf("Discover", "Games", "Profile")))

        click(R.id.buttonGames)
        // The games button moves the pager to page 1, profile to page 2, and discover back to page
        // 0.
        assertEquals(1, home.binding.viewPager.currentItem)
        click(R.id.buttonProfile)
        assertEquals(2, home.binding.viewPager.currentItem)
        click(R.id.buttonDiscover)
        assertEquals(0, home.binding.viewPager.currentItem)

        // The bonus was never asked for on this device; the button asks for today's, and today's bonus, not
        // taken yet, opens the bonus page. Claimed there, the reward shows the coins the server holds now.
        home.binding.buttonRandomKeyfact.performClick()
        // Polls up to 5 seconds, since the bonus button asks the server about today's bonus before
        // navigating.
        StartApp.runUntil(java.time.Duration.ofSeconds(5)) { destination() == R.id.bonusFragment }
        val bonus = navHost().childFragmentManager.primaryNavigationFragment!!
        bonus.requireView().findViewById<CustomButton>(R.id.button).binding.button.performClick()
        StartApp.runUntil(java.time.Duration.ofSeconds(5)) { bonus.childFragmentManager.fragments.any { it is BonusRewardPopup } }
        assertEquals(4, demo.bonusDay)
        val reward = bonus.childFragmentManager.fragments.filterIsInstance<BonusRewardPopup>().single().requireView()
        // The reward shows the server's coin total after the claim, read from the demo account.
        assertEquals(demo.coins.toString(), reward.findViewById<android.widget.TextView>(R.id.rewardAmount).text.toString())
    }

    @Test
    fun anUnpaidLearnerHasTheTimeOfferButtonAndItOpensTheSpecialGift() {
        demo.freezes = 2
        launchHome()
        val home = home()
        // For this unpaid learner, the time-offer button is visible.
        assertEquals(android.view.View.VISIBLE, home.binding.buttonTimeOffer.visibility)
        fun gifts() = home.childFragmentManager.fragments.count { it is com.dalnolor.haby.android.presentation.stores.SpecialGiftPopup }
        // Counts gifts before and after the tap, so a gift popup already shown at start does not
        // break the check.
        val shown = gifts()
        home.binding.buttonTimeOffer.performClick()
        idle()
        assertEquals(shown + 1, gifts())
    }

    @Test
    fun unsavedProgressIsOfferedAtStartAndItsCloseIsReported() {
        // hasPendingSync is set in the hook before start, so home finds pending progress on its
        // first load and offers to save it.
        launchHome { org.koin.core.context.GlobalContext.get().get<app.prefs.UserPreferences>().hasPendingSync = true }
        val offer = home().childFragmentManager.fragments.filterIsInstance<com.dalnolor.haby.android.presentation.profile.PopupSaveProgress>().single()
        offer.requireView().findViewById<android.view.View>(R.id.buttonClose).performClick()
        // The close is reported as an event whose body contains "Save_closed". The wait covers the
        // request being sent in the background.
        StartApp.runUntil(java.time.Duration.ofSeconds(5)) { server.records.any { it.first == "event" && "Save_closed" in it.second.toString() } }
        idle()
        assertTrue(server.records.any { it.first == "event" && "Save_closed" in it.second.toString() })
        // After the close, the offer fragment is no longer added.
        assertFalse(offer.isAdded)
    }

    /** A new learner's welcome, the subscription offer and then a random key fact, runs once: back home, no offer again. */
    @Test
    fun aNewLearnersWelcomeRunsOnce() {
        newGuestPastTheOffer()
        // newGuestPastTheOffer ends on the random key fact screen.
        assertEquals(R.id.randomTopicsFragment, destination())

        activity.onBackPressedDispatcher.onBackPressed()
        idle(3)
        assertEquals(R.id.home_fragment, destination())
        // No attached subscriptions popup after returning home shows the welcome sequence did not
        // start again.
        assertTrue(activity.supportFragmentManager.fragments.none { it is com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionsPopup && it.isAdded })
    }

    @Test
    fun topicListsShowTheLearnersTopicsByKindAndTheSpecialSectionExpands() {
        launchHome()
        val discover = tab<DiscoverTopicsTab>().binding
        // Each topic's emoji, sent as a code point, stands before its title.
        assertEquals(listOf("\uD83E\uDEC0", "Human Body", "\uD83C\uDFB5", "Music Theory"), titles(discover.freeTopics))
        // Only the set of recent titles is checked, not their order.
        assertEquals(setOf("Healthy Sleep", "Coffee Culture"), (discover.viewPagerRecentTopics.adapter as RecentTopicsAdapter).items.map { it.title }.toSet())
        // Completed topics show each emoji before its title in the same way.
        assertEquals(listOf("\uD83D\uDE80", "Space Basics", "\uD83C\uDF0B", "Volcanoes"), StartApp.texts(tab<CompletedTopicsTab>().binding.recyclerView))

        // The special section starts collapsed. Once expanded, each row shows an emoji, a title
        // and a subtitle.
        assertFalse(discover.expandableSpecial.expanded)
        discover.expandableSpecial.binding.btnBackground.performClick()
        idle()
        assertTrue(discover.expandableSpecial.expanded)
        assertEquals(listOf("\uD83D\uDC19", "Ocean Life", "Who lives under the waves", "\uD83C\uDFDB", "Ancient Rome", "From village to empire"), titles(discover.specialTopics))
    }

    @Test
    fun topicPreviewListsLevelsAndLessonsAndOpensALesson() {
        launchHome()
        val discover = tab<DiscoverTopicsTab>().binding
        (discover.freeTopics.findViewHolderForAdapterPosition(0) as com.dalnolor.haby.android.presentation.topics.RandomTopicsViewHolder).binding.imageRippleEffect.performClick()
        // Opening a topic loads its preview before navigating, so the test waits up to 10 seconds.
        StartApp.runUntil(java.time.Duration.ofSeconds(10)) { destination() == R.id.topicPreviewFragment }
        assertEquals(R.id.topicPreviewFragment, destination())
        assertTrue(StartApp.texts(activity.window.decorView).containsAll(listOf("Human Body", "Level 1", "Level 2", "Bones")))

        // Tapping a lesson's title in the preview opens that lesson.
        tapText("Bones")
        idle(3)
        assertEquals(R.id.lessonFragment, destination())
        assertTrue("Bones" in StartApp.texts(activity.window.decorView))
    }

    @Test
    fun jumpToLinkOpensItsLesson() {
        // The link's topic_id and lesson_id pick the lesson, which the test expects to show "Why
        // we sleep".
        launchHome("/learner/jump-2?topic_id=4&lesson_id=401")
        assertEquals(R.id.lessonFragment, destination())
        assertTrue("Why we sleep" in StartApp.texts(activity.window.decorView))
    }

    @Test
    fun topicSuggestionIsSentOnlyOnceTyped() {
        launchHome()
        // While home's topics still load, a sent suggestion brings the loading screen instead of the thanks: wait for them (a busy machine).
        StartApp.runUntil(java.time.Duration.ofSeconds(60)) { !tab<DiscoverTopicsTab>().viewModel.isLoading }
        tab<DiscoverTopicsTab>().binding.newTopicCard.imageRippleEffect.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val send = sheet.findViewById<CustomButton>(R.id.enter)
        // The send button starts disabled and stays so for an entry of only spaces.
        assertFalse(send.buttonEnabled)
        sheet.findViewById<EditText>(R.id.input).setText("   ")
        assertFalse(send.buttonEnabled)

        sheet.findViewById<EditText>(R.id.input).setText("Deep sea creatures")
        assertTrue(send.buttonEnabled)
        send.binding.button.performClick()
        // Waits for both the recorded suggestion and the thank-you sheet, since either can lag
        // under load.
        StartApp.runUntil(java.time.Duration.ofSeconds(60)) {
            server.records.any { it.first == "topic-suggestion" } && suggestedDialogShown()
        }
        // single() also asserts that the suggestion was sent once.
        assertEquals("Deep sea creatures", server.records.single { it.first == "topic-suggestion" }.second.asJsonObject["message"].asString)
        assertTrue(suggestedDialogShown())
    }

    /** The thank-you sheet is shown; a popup of home's that opens later under load may stand over it. */
    private fun suggestedDialogShown() = ShadowDialog.getShownDialogs().any { it.isShowing && StartApp.texts(it.window!!.decorView).contains(app.getString(R.string.welcome_home_title)) }

    @Test
    fun randomKeyFactShowsTheNextOneSavesAndShares() {
        demo.goalId = 1
        launchHome()
        // Home's own action, as its random-topic event takes it.
        navController().navigate(com.dalnolor.haby.android.presentation.main.HomeFragmentDirections.actionHomeFragmentToRandomTopicsFragment())
        idle(5)
        assertEquals(R.id.randomTopicsFragment, destination())
        // Each keyfacts() item is a triple whose third element holds the fact's id and title.
        val facts = server.content.keyfacts().map { it.third }
        // The toolbar has a textTitle too: the fact is the screen's own.
        val screen = navHost().childFragmentManager.fragments.single().requireView()
        val title = view<android.widget.TextView>(R.id.textTitle, screen)
        StartApp.runUntil(java.time.Duration.ofSeconds(20)) { title.text.isNotEmpty() }
        // The shown title must match exactly one known fact. If it does not, the failure reports
        // what was shown.
        val first = facts.singleOrNull { it.title == title.text.toString() } ?: error("shown: " + title.text)

        click(R.id.buttonSave, screen)
        assertEquals(app.getString(R.string.saved), view<android.widget.TextView>(R.id.buttonSave, screen).text.toString())
        // The next fact sends the pending save, after its two-second wait.
        repeat(6) { if (title.text.toString() == first.title) { click(R.id.buttonNext, screen); StartApp.runUntil(java.time.Duration.ofSeconds(20)) { title.text.isNotEmpty() } } }
        // After at most six presses, the title must differ from the first fact and still be a
        // known fact.
        assertTrue(title.text.toString() != first.title && facts.any { it.title == title.text.toString() })
        // The save is sent only after moving to the next fact, so the test waits for the server to
        // hold it.
        StartApp.runUntil(java.time.Duration.ofSeconds(10)) { demo.savedKeyfacts.isNotEmpty() }
        // Only the first fact is saved.
        assertEquals(setOf(first.id), demo.savedKeyfacts)

        click(R.id.buttonShare, screen)
        // Share starts a chooser whose EXTRA_INTENT is an ACTION_SEND intent. Its text must begin
        // with share_text formatted with the current title.
        val chooser = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(app.getString(R.string.share_text, title.text)))
    }

    @Test
    fun practiceSessionRunsToItsFinishScreenAndABannedQuestionLeavesTheRepetition() {
        demo.goalId = 1
        launchHome()
        tab<DiscoverTopicsTab>().binding.practiceSessionView.performClick()
        idle(4)
        assertEquals(R.id.mechanicsHostFragment, destination())
        val host = navHost().childFragmentManager.primaryNavigationFragment as com.dalnolor.haby.android.presentation.mechanics.MechanicsHostFragment
        // The first question was skipped in an earlier session: skipping it again offers to leave it out for good.
        val first = host.viewModel.currentQuestion!!.question.questionId
        host.viewModel.userDataStorage.setSkippedQuestions(com.dalnolor.haby.android.data.networking.model.SkippedQuestions(mutableListOf(first)))
        host.binding.toolbar.binding.buttonSkip.performClick()
        idle()
        // The dialog's own skip button confirms leaving the question out, and the server then adds
        // it to the demo account's banned questions.
        click(R.id.buttonSkip, ShadowDialog.getLatestDialog().window!!.decorView)
        StartApp.runUntil(java.time.Duration.ofSeconds(5)) { first in demo.bannedQuestions }
        assertEquals(setOf(first), demo.bannedQuestions)

        // The others are skipped once each, to the session's end and its finish screen, which writes the session.
        repeat(8) { if (destination() == R.id.mechanicsHostFragment) { host.binding.toolbar.binding.buttonSkip.performClick(); idle() } }
        // Eight skip attempts are enough to reach the finish screen, and the loop stops clicking
        // once the host is left.
        assertEquals(R.id.practiceFinishedFragment, destination())
        // The finished session reaches the server as a total of one across the demo account's
        // repetitionsDone counts.
        StartApp.runUntil(java.time.Duration.ofSeconds(5)) { demo.repetitionsDone.values.sum() == 1 }
        assertEquals(1, demo.repetitionsDone.values.sum())
        // Every question was skipped, so the finish screen's result string is formatted with 0.
        assertTrue(StartApp.texts(activity.window.decorView).contains(app.getString(R.string.practice_finish_result).format(0)))
        // The finish button returns home.
        click(R.id.flatFinishButton)
        idle(3)
        assertEquals(R.id.home_fragment, destination())
    }

    @Test
    fun referralLinkShowsTheReferrersProfile() {
        val maya = server.users.values.first { it.email == "maya@haby.local" }
        // The referral link carries the referrer's id as user_id. The hook changes the graph
        // before start, while the friend's screen has not been created yet.
        launchHome("/learner/profile-referral?user_id=${maya.id}") {
            // The friend's profile screen is brought in on its own branch: an empty screen stands in for it.
            (navController().graph.findNode(R.id.friendProfileFragment) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        }
        assertEquals(R.id.friendProfileFragment, destination())
        // The pending referral action names the referrer by display name.
        assertEquals("Maya Stone", activity.getViewModel<FriendsViewModel>().pendingReferralActions.first().displayName)
        // Opening the link makes each account follow the other on the server.
        assertTrue(maya.id in demo.following)
        assertTrue(demo.id in maya.following)
    }
}
