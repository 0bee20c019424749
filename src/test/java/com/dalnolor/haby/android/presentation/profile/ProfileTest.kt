/*
 * Tests the profile area's flows end to end under Robolectric. Most tests go through openSignedIn,
 * which seeds a server learner's token, builds MainActivity through a controller that is kept for
 * later pausing, waits for the splash to reach home and then navigates to one destination. That
 * helper sets the host and controller fields, and the current and rows helpers depend on them, so
 * it must run first in a test. Actions are real clicks on views. Results are read from the
 * learner's record on the server and waited for with runUntil, because requests finish
 * asynchronously. Each test ends by expecting no main-thread failures.
 */
package com.dalnolor.haby.android.presentation.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.prefs.UserPreferences
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.AppTest
import com.dalnolor.haby.android.StartApp
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.custom.CustomInputView
import com.dalnolor.haby.android.presentation.custom.ViewHelper12
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.presentation.profile.rate.RatePopup
import com.dalnolor.haby.android.presentation.profile.bonus.BonusRewardPopup
import com.dalnolor.haby.backend.BackendServer
import com.dalnolor.haby.backend.Learner
import com.facebook.internal.FacebookInitProvider
import com.github.drjacky.imagepicker.ImagePickerActivity
import java.io.ByteArrayInputStream
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The profile's screens reached from the program's start as a signed-in learner, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class ProfileTest : AppTest() {
    /**
     * The checklist test needs this controller to pause and resume the activity after the pin
     * request.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    private lateinit var host: NavHostFragment

    /** The home screen is another branch's; its absence on a signed-in start is no failure of these jobs. */
    private fun mainThreadFailures() = StartApp.mainThreadFailures

    /** A signed-in start as the learner: the server confirms the session, then the screen with this id opens. */
    private fun openSignedIn(learner: Learner, destination: Int, args: Bundle? = null): Fragment {
        // This is the same signed-in seeding as openChooseAvatar: the token and the first-launch
        // flag are committed before the activity is built.
        app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0).edit()
            .putString("38.the.app.token", server.issueToken(learner))
            .putBoolean("38.the.app.first.launch", false)
            .commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        val preferences = GlobalContext.get().get<UserPreferences>()
        host = activity.supportFragmentManager.findFragmentById(R.id.container_main) as NavHostFragment
        // The splash holds for its five seconds, then leads home.
        StartApp.runUntil(Duration.ofSeconds(10)) { preferences.getUserId() == learner.id && host.navController.currentDestination?.id == R.id.home_fragment }
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        // Every caller shown passes only a destination, so args stays null and each screen opens
        // with its defaults.
        host.navController.navigate(destination, args)
        StartApp.runUntilIdle(Duration.ofSeconds(2))
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * first throws NoSuchElementException when no seeded user has this e-mail.
     */
    private fun learner(email: String) = server.users.values.first { it.email == email }

    /**
     * Setting the inner EditText directly sends no key events, but text watchers still fire as
     * they would for typing.
     */
    private fun type(input: CustomInputView, text: String) = input.findViewById<EditText>(R.id.editText).setText(text)

    @Test
    fun editTheDisplayNameAndResendTheConfirmationEmail() {
        // A newly created learner is used so that the resend control is expected to be visible, as
        // asserted below.
        val learner = server.newUser("New Learner", "new@haby.local", "new12345", "email", true)
        val screen = openSignedIn(learner, R.id.profileEditFragment).requireView()
        // A verification heard while the e-mail is unconfirmed fetches the profile: no name was saved, so no toast says so.
        GlobalContext.get().get<GlobalEventsRepository>().profileVerifiedEvent.value = true
        StartApp.runUntilIdle(Duration.ofSeconds(2))
        // A null result means no toast has been shown in this test at all.
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        type(screen.findViewById(R.id.inputName), "Renamed Learner")
        screen.findViewById<CustomButton>(R.id.buttonOne).binding.button.performClick()
        // buttonOne saves the form, and the saved name is checked on the server's record rather
        // than on screen.
        StartApp.runUntil(Duration.ofSeconds(5)) { learner.name == "Renamed Learner" }
        assertEquals("Renamed Learner", learner.name)

        val resend = screen.findViewById<CustomButton>(R.id.textButtonResendEmail)
        assertEquals(View.VISIBLE, resend.visibility)
        resend.binding.button.performClick()
        // The resend is confirmed by the server's notification with this title, and then by the
        // verification artifact it sets.
        StartApp.runUntil(Duration.ofSeconds(5)) { learner.notifications.any { it.title == "Confirm your e-mail" } }
        assertTrue(learner.verifyArtifact != null)
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        // If the message is missing, the failure text lists every text on the window, to show what
        // was on screen instead.
        assertTrue(StartApp.texts(activity.window.decorView).toString(), app.getString(R.string.email_sent) in dialogTexts())
        assertEquals(emptyList<Throwable>(), mainThreadFailures())
    }

    /**
     * Collects texts from every dialog shown during the test, not only the one still open.
     */
    private fun dialogTexts() = org.robolectric.shadows.ShadowDialog.getShownDialogs().flatMap { StartApp.texts(it.window!!.decorView) }

    @Test
    fun uploadAProfilePhotoPickedFromTheGalleryThroughTheImagePicker() {
        val learner = learner("maya@haby.local")
        val screen = openSignedIn(learner, R.id.profileEditFragment).requireView()
        val picture = byteArrayOf(-119, 80, 78, 71, 1, 2, 3, 4)
        val pictureUri = Uri.parse("content://media/external/images/7")
        // The picture bytes are registered under a content Uri, so the upload can be compared byte
        // for byte with what the server stored.
        shadowOf(app.contentResolver).registerInputStream(pictureUri, ByteArrayInputStream(picture))

        screen.findViewById<View>(R.id.viewChooseAvatar).findViewById<View>(R.id.btnBackground).performClick()
        // Item 1 of the avatar dialog is the one that starts the image picker, as the next
        // assertion checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        // nextStartedActivityForResult takes the recorded launch off the queue, so each launch is
        // read once.
        val toPicker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, toPicker.intent.component?.className)

        // The picker asks the platform's gallery, which answers with the chosen picture.
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, toPicker.intent).setup().get()
        val toGallery = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.action)
        // Answering the gallery request with the Uri makes the picker finish with its own result,
        // which is then passed to MainActivity as the answer to its launch.
        shadowOf(picker).receiveResult(toGallery.intent, Activity.RESULT_OK, Intent().setData(pictureUri))
        assertTrue(picker.isFinishing)
        shadowOf(activity).receiveResult(toPicker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        StartApp.runUntil(Duration.ofSeconds(5)) { learner.profilePhoto != null }
        // The server keys stored photos by path, so removing baseUrl from the profile photo URL
        // gives the key to look up.
        assertArrayEquals(picture, server.photos[learner.profilePhoto!!.substringAfter(server.baseUrl)])
        assertEquals(emptyList<Throwable>(), mainThreadFailures())
    }

    private fun current() = host.childFragmentManager.primaryNavigationFragment!!

    /**
     * Only attached children are returned, so rows the RecyclerView has not laid out are not seen.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun searchFollowOpenAPublicProfileItsFriendsAndUnfollow() {
        val demo = learner("demo@haby.local")
        val maya = learner("maya@haby.local")
        // Demo must not follow Maya at the start, or the follow click would have nothing to
        // change.
        demo.following -= maya.id
        val search = openSignedIn(demo, R.id.addFriendFragment).requireView()

        search.findViewById<EditText>(R.id.editTextEmail).setText("maya@haby.local")
        search.findViewById<View>(R.id.buttonSearch).performClick()
        val found = search.findViewById<RecyclerView>(R.id.recyclerView)
        // Searching the exact e-mail is expected to give one card.
        StartApp.runUntil(Duration.ofSeconds(5)) { found.childCount == 1 }
        val card = found.getChildAt(0)
        // Only the first word of the subtitle is compared, because the text goes on after the
        // name.
        assertEquals("Maya", card.findViewById<TextView>(R.id.subtitleView).text.toString().substringBefore(' '))
        card.findViewById<View>(R.id.btnAdd).performClick()
        StartApp.runUntil(Duration.ofSeconds(5)) { maya.id in demo.following }
        assertTrue(maya.id in demo.following)

        // The card opens Maya's public profile, and her followers' count opens her friends.
        card.performClick()
        StartApp.runUntil(Duration.ofSeconds(5)) { host.navController.currentDestination?.id == R.id.friendProfileFragment }
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        val profile = current().requireView()
        assertEquals(maya.name, profile.findViewById<TextView>(R.id.textUserName).text.toString())
        profile.findViewById<View>(R.id.textFollowers).performClick()
        StartApp.runUntil(Duration.ofSeconds(5)) { host.navController.currentDestination?.id == R.id.friendsFragment }
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        val pages = current().requireView().findViewById<ViewPager>(R.id.viewPager)
        // The pager is moved to page 1, and then every child fragment's list is searched, so the
        // test does not depend on which page fragment holds the followers.
        pages.currentItem = 1
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        val followers = current().childFragmentManager.fragments.map { it.requireView().findViewById<RecyclerView>(R.id.recyclerView) }
            .flatMap { rows(it) }.map { it.findViewById<TextView>(R.id.subtitleView).text.toString() }
        assertTrue(followers.toString(), demo.name in followers)

        // Back on her profile, the follow button now unfollows.
        host.navController.popBackStack()
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        current().requireView().findViewById<CustomButton>(R.id.buttonStart).binding.button.performClick()
        StartApp.runUntil(Duration.ofSeconds(5)) { maya.id !in demo.following }
        assertTrue(maya.id !in demo.following)
        assertEquals(emptyList<Throwable>(), mainThreadFailures())
    }

    @Test
    fun rateTheAppThroughTheSurveyThenTheStoreReview() {
        val learner = learner("demo@haby.local")
        openSignedIn(learner, R.id.ratePopup)
        // ratePopup opens as a dialog, so its fragment is looked up among the host's child
        // fragments instead of taken from openSignedIn's return.
        val screen = host.childFragmentManager.fragments.filterIsInstance<RatePopup>().single().requireView()
        fun next() = StartApp.runUntilIdle(Duration.ofMillis(1500))

        screen.findViewById<CustomButton>(R.id.buttonContinue).performClick()
        next()
        // Each star tap is followed by a 1.5 second idle; the order 4, 5, 3 is what the stored
        // answer must hold as informationClear, recommendToFriend and smarter.
        listOf(R.id.star4, R.id.star5, R.id.star3).forEach { star ->
            screen.findViewById<View>(star).performClick()
            next()
        }
        screen.findViewById<View>(R.id.buttonTrivia).performClick()
        StartApp.runUntil(Duration.ofSeconds(5)) { learner.answers["rate-us"] != null }
        val rating = learner.answers["rate-us"]!!.asJsonObject
        // Mixing Int and String in one list lets a single equality cover all four stored answers.
        assertEquals(listOf(4, 5, 3, "trivia"), listOf(rating["informationClear"].asInt, rating["recommendToFriend"].asInt, rating["smarter"].asInt, rating["game"].asString))
        // A high score thanks and asks for the store review through the Play review flow (ViewHelper12).
        StartApp.runUntil(Duration.ofSeconds(3)) { app.getString(R.string.rate_popup_description_5) in StartApp.texts(screen) }
        assertTrue(StartApp.texts(screen).toString(), app.getString(R.string.rate_popup_description_5) in StartApp.texts(screen))
        assertTrue(GlobalContext.get().get<GlobalEventsRepository>().onGameSelected is ViewHelper12)
        assertEquals(emptyList<Throwable>(), mainThreadFailures())
    }

    @Test
    fun claimTheDailyBonusOfTheDayAfterTheLastOne() {
        val learner = learner("demo@haby.local")
        learner.bonusDay = 2
        // Day 2 claimed yesterday in UTC makes today day 3, which the claim below is expected to
        // record.
        learner.bonusDate = java.time.LocalDate.now(java.time.ZoneOffset.UTC).minusDays(1)
        val coins = learner.coins
        val bonus = openSignedIn(learner, R.id.bonusFragment)

        bonus.requireView().findViewById<CustomButton>(R.id.button).binding.button.performClick()
        StartApp.runUntil(Duration.ofSeconds(5)) { bonus.childFragmentManager.fragments.any { it is BonusRewardPopup } }
        assertEquals(3, learner.bonusDay)
        // Day 3 pays 15 coins, and the popup's title states the same amount.
        assertEquals(coins + 15, learner.coins)
        val reward = bonus.childFragmentManager.fragments.filterIsInstance<BonusRewardPopup>().single().requireView()
        assertEquals("You got 15 coins", reward.findViewById<TextView>(R.id.textTitle).text.toString())

        // The calendar marks the day claimed and keeps it selected.
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        val pages = bonus.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)
        // ViewPager2 draws its pages through an inner RecyclerView, so the first page is reached
        // through that list's view holder.
        val page = (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.bonusItem3).findViewById<View>(R.id.imageCompleted).visibility)
        assertEquals(emptyList<Throwable>(), mainThreadFailures())
    }

    @Test
    fun checklistShowsTheFirstStepsAndCountsTheWidgetOnceItIsPinned() {
        val learner = learner("demo@haby.local")
        // Marking step 0 done beforehand gives the expected count of 1 of 4 steps completed.
        learner.checklistDone += 0
        val screen = openSignedIn(learner, R.id.checklistFragment).requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerKeyFacts)
        fun titles() = rows(list).map { it.findViewById<TextView>(R.id.textTitle).text.toString() }
        // A flag is identified by the drawable resource it was created from, then compared with
        // entries of the flag image tables.
        fun flag(title: String) = shadowOf(rows(list).first { it.findViewById<TextView>(R.id.textTitle).text == title }
            .findViewById<android.widget.ImageView>(R.id.imageFlag).drawable).createdFromResId
        assertEquals(server.content.checklist.sortedBy { it.orderIndex }.map { it.title }, titles())
        assertTrue(screen.findViewById<TextView>(R.id.textTitle).text.toString().endsWith("1 of 4 first steps completed"))
        val widgetStep = "Add the key fact widget"
        // Index 3 is the fourth step, the widget step, whose flag shows inactive before pinning.
        assertEquals(com.dalnolor.haby.android.presentation.custom.PracticeSessionView.inactiveFlagImages[3], flag(widgetStep))

        // The step's button asks the launcher to pin the widget; back in the app, the step is done.
        shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        // Row 3 is the widget step, relying on the order asserted against the server's checklist
        // above.
        rows(list)[3].findViewById<View>(R.id.button).performClick()
        controller.pause().resume()
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        assertEquals(com.dalnolor.haby.android.presentation.custom.PracticeSessionView.activeFlagImages[3], flag(widgetStep))
        assertEquals(emptyList<Throwable>(), mainThreadFailures())
    }

    @Test
    fun myProfileShowsTheNameStatisticsCoinsAndTheFreeBadge() {
        val learner = learner("demo@haby.local")
        val home = openSignedIn(learner, R.id.home_fragment)
        home.requireView().findViewById<View>(R.id.buttonProfile).performClick()
        StartApp.runUntilIdle(Duration.ofSeconds(2))
        val profile = com.dalnolor.haby.android.databinding.FragmentProfileBinding.bind(
            home.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView())
        assertEquals(learner.name, profile.textUserName.text.toString())
        // The number of completed lessons is shown in answerOptionTwo's label.
        assertEquals(learner.completedLessons.size.toString(), profile.answerOptionTwo.labelView.text.toString())
        assertEquals(learner.coins.toString(), profile.labelTwo.text.toString())
        // An unpaid learner: the free badge, no pro frame.
        assertEquals(R.drawable.free_badge, shadowOf(profile.imageBadge.drawable).createdFromResId)
        assertEquals(View.GONE, profile.ivProfileType.visibility)
        assertEquals(emptyList<Throwable>(), mainThreadFailures())
    }

    /** Home's profile tab, as the learner opens it from the start. */
    private fun openProfileTab(learner: Learner): ProfileFragment {
        val home = openSignedIn(learner, R.id.home_fragment)
        home.requireView().findViewById<View>(R.id.buttonProfile).performClick()
        StartApp.runUntilIdle(Duration.ofSeconds(2))
        return home.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
    }

    @Test
    fun theShopCardOpensTheShopAndItsCloseRowClosesIt() {
        val profile = openProfileTab(learner("demo@haby.local"))
        profile.requireView().findViewById<View>(R.id.shopCard).performClick()
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        val shop = profile.childFragmentManager.fragments.filterIsInstance<com.dalnolor.haby.android.presentation.stores.shop.ShopPopup>().single()
        shop.binding.closeContainer.button.binding.button.performClick()
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        // isAdded being false means the popup was removed from its fragment manager, not merely
        // hidden.
        assertTrue(!shop.isAdded)
        assertEquals(emptyList<Throwable>(), mainThreadFailures())
    }

    @Test
    fun theChecklistsIntroductionVideoWatchedToItsEndMarksTheStepOnTheServer() {
        val learner = learner("demo@haby.local")
        // Step 2 is cleared first so the video has something to mark; row 1's button starts that
        // video.
        learner.checklistDone -= 2
        openProfileTab(learner).requireView().findViewById<View>(R.id.checkListCard).performClick()
        StartApp.runUntil(Duration.ofSeconds(5)) { host.navController.currentDestination?.id == R.id.checklistFragment }
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        rows(current().requireView().findViewById(R.id.recyclerKeyFacts))[1].findViewById<View>(R.id.button).performClick()
        // Fifteen seconds lets the video play to its end before the server is expected to hold
        // step 2 again.
        StartApp.runUntil(Duration.ofSeconds(15)) { 2 in learner.checklistDone }
        assertTrue(2 in learner.checklistDone)
        assertEquals(emptyList<Throwable>(), mainThreadFailures())
    }

    @Test
    fun savedKeyFactsFilteredByTopicThenOneUnsaved() {
        val learner = learner("demo@haby.local")
        val facts = server.content.keyfacts()
        // Each keyfact entry is a triple whose first part carries the topic title and whose third
        // part is the fact.
        val rome = facts.first { it.first.title == "Ancient Rome" }.third
        val ocean = facts.filter { it.first.title == "Ocean Life" }.map { it.third }.take(2)
        // Three facts are saved: two from Ocean Life and one from Ancient Rome.
        learner.savedKeyfacts += ocean.map { it.id } + rome.id
        val home = openSignedIn(learner, R.id.home_fragment)
        home.requireView().findViewById<View>(R.id.buttonProfile).performClick()
        StartApp.runUntilIdle(Duration.ofSeconds(2))
        home.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView()
            .findViewById<View>(R.id.habypediaCard).performClick()
        StartApp.runUntil(Duration.ofSeconds(5)) { host.navController.currentDestination?.id == R.id.savedKeyfactsFragment }
        // The destination id and the fragment type are awaited separately, so the view read next
        // belongs to the saved list.
        StartApp.runUntil(Duration.ofSeconds(5)) { current() is com.dalnolor.haby.android.presentation.profile.keyfacts.SavedKeyfactsFragment }
        val screen = current().requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerKeyfacts)
        fun titles() = rows(list).map { it.findViewById<TextView>(R.id.title).text.toString() }
        StartApp.runUntil(Duration.ofSeconds(5)) { titles().size == 3 }
        // Sets are compared because the order of the list is not under test.
        assertEquals((ocean + rome).map { it.title }.toSet(), titles().toSet())

        // The topics drop-down: tick Ancient Rome, then close it to apply the filter.
        val topics = screen.findViewById<com.dalnolor.haby.android.presentation.custom.ExpandableView>(R.id.expandableTopics)
        topics.binding.btnBackground.performClick()
        StartApp.runUntilIdle(Duration.ofMillis(500))
        rows(screen.findViewById(R.id.recyclerTopics)).first { it.findViewById<TextView>(R.id.textFilter).text == "Ancient Rome" }.performClick()
        topics.binding.btnBackground.performClick()
        StartApp.runUntil(Duration.ofSeconds(5)) { titles() == listOf(rome.title) }
        assertEquals(listOf(rome.title), titles())

        // Unsave it: the removal countdown runs out and the server forgets the fact.
        rows(list).single().findViewById<View>(R.id.buttonSave).performClick()
        // Ten seconds allows for the removal countdown, and both the server and the list must drop
        // the fact before the wait ends.
        StartApp.runUntil(Duration.ofSeconds(10)) { rome.id !in learner.savedKeyfacts && titles().size == 2 }
        assertEquals(ocean.map { it.id }.toSet(), learner.savedKeyfacts.toSet())
        assertEquals(ocean.map { it.title }.toSet(), titles().toSet())
        assertEquals(emptyList<Throwable>(), mainThreadFailures())
    }

    @Test
    fun aLotteryTicketOpensTheLotteryOverHomeAndItsPrizesReachTheAccount() {
        val learner = learner("demo@haby.local")
        learner.lotteryState = "eligible"
        val coins = learner.coins
        val freezes = learner.freezes
        val owned = learner.ownedProducts.size
        // The session is seeded here instead of through openSignedIn, because the lottery opens
        // over home by itself and no navigation is wanted.
        app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0).edit()
            .putString("38.the.app.token", server.issueToken(learner)).putBoolean("38.the.app.first.launch", false).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.container_main) as NavHostFragment
        // The popup sits one level down, inside a host fragment's child manager; singleOrNull
        // gives null once it is closed.
        fun popup() = host.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<com.dalnolor.haby.android.presentation.profile.lottery.LotteryPopup>().singleOrNull()
        // Drawn on the server as the lottery opens. (The app's statistics are not compared: a start-up account load
        // answered before the draw may land after the lottery's own reload.)
        StartApp.runUntil(Duration.ofSeconds(60)) { popup()?.view != null && learner.lotteryState == "participated" }
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        val lottery = popup()!!.binding

        // Three taps on the gift frame, one prize each.
        repeat(3) {
            // Only ACTION_DOWN is sent for each prize, with no matching up event.
            lottery.giftFrame.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            StartApp.runUntilIdle(Duration.ofMillis(500))
        }
        val gifts = (0 until lottery.layoutCoinsContainer.childCount).map { lottery.layoutCoinsContainer.getChildAt(it) }
        assertTrue(gifts.all { it.visibility == View.VISIBLE })
        // The coin prize is the sum of the visible numbers; for example, prizes of 10 and 5 must
        // raise the balance by 15.
        val coinsShown = gifts.map { it.findViewById<TextView>(R.id.text) }.filter { it.visibility == View.VISIBLE }.sumOf { it.text.toString().toInt() }
        val picturesShown = gifts.count { it.findViewById<View>(R.id.image).visibility == View.VISIBLE }
        assertEquals(coins + coinsShown, learner.coins)
        // Prizes shown as pictures are matched against freezes gained plus products gained, taken
        // together.
        assertEquals(picturesShown, learner.freezes - freezes + learner.ownedProducts.size - owned)

        // Collected: four seconds after the last prize the lottery can be closed, and it stays closed.
        assertTrue(lottery.buttonClose.visibility != View.VISIBLE)
        // The four-second idle covers the delay before buttonClose is expected to show.
        StartApp.runUntilIdle(Duration.ofSeconds(4))
        assertEquals(View.VISIBLE, lottery.buttonClose.visibility)
        lottery.buttonClose.performClick()
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        assertEquals(null, popup())
        assertEquals(emptyList<Throwable>(), mainThreadFailures())
    }
}
