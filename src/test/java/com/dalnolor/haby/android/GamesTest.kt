/*
 * Exercises home's games tab under Robolectric. openGamesTab stores the demo account's token,
 * builds MainActivity, taps the games button and forces the games list through measure and layout
 * so its rows have view holders. openDescription and play build on it: a grid card opens the
 * description screen, and its start button opens the Quiz in the game host. Tests read the views,
 * the server's recorded answers and events, and the demo account's gameLevels to see what the app
 * sent.
 */
package com.dalnolor.haby.android

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.games.GameDescriptionFragment
import com.dalnolor.haby.android.presentation.games.GameMenuDialog
import com.dalnolor.haby.android.presentation.games.GamesFragment
import com.dalnolor.haby.android.presentation.games.GamesGridItemViewHolder
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostFragment
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionsPopup
import com.dalnolor.haby.android.presentation.stores.RemoveAdsPaywallDialog
import com.dalnolor.haby.android.data.repository.EventName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The games tab of home, from a signed-in start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class GamesTest : AppTest() {
    /**
     * Looked up afresh on every read, so a test sees the demo account as the app's requests left
     * it.
     */
    private val demo get() = server.users.values.first { it.email == "demo@haby.local" }

    /** A signed-in start on home itself, then a tap on its games tab. */
    private fun openGamesTab(): RecyclerView {
        // The token and the first.launch flag are written before the activity is built, so the
        // start goes signed in straight to home.
        app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0).edit()
            .putString("38.the.app.token", server.issueToken(demo))
            .putBoolean("38.the.app.first.launch", false)
            .commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // idle(8) lets the splash and home settle before the tab button is tapped.
        idle(8)
        click(R.id.buttonGames)
        val home = navHost().childFragmentManager.primaryNavigationFragment!!
        val games = home.childFragmentManager.fragments.filterIsInstance<GamesFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Measures the list at exactly 1080 by 4000 pixels and lays it out so every item gets a
        // holder, because findViewHolderForAdapterPosition returns null for rows never laid out.
        games.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        games.layout(0, 0, 1080, 4000)
        return games
    }

    /**
     * Keeps only grid rows. Positions with another holder type, or with none, drop out, so the
     * result's indices do not match adapter positions.
     */
    private fun gridCards(games: RecyclerView) =
        (0 until games.adapter!!.itemCount).map { games.findViewHolderForAdapterPosition(it) }.filterIsInstance<GamesGridItemViewHolder>()

    /** Taps the game's card in the grid (the game of the day changes with the date). */
    private fun openDescription(title: String): GameDescriptionFragment {
        // Each grid card holds two games, labelOne and labelTwo. The card is found by either label
        // and the matching half is clicked, which fails if no card carries the title.
        val card = gridCards(openGamesTab()).first { it.binding.labelOne.text.toString() == title || it.binding.labelTwo.text.toString() == title }
        (if (card.binding.labelOne.text.toString() == title) card.binding.layoutFirstCard else card.binding.layoutSecondCard).performClick()
        idle(2)
        // The cast fails the test if the tap did not navigate to the description screen.
        return navHost().childFragmentManager.primaryNavigationFragment as GameDescriptionFragment
    }

    private fun play(): MechanicsHostFragment {
        // Always plays the Quiz, whose first question the later tests expect to be 1001.
        val description = openDescription("Quiz")
        click(R.id.buttonStart, description.requireView())
        idle(4)
        return navHost().childFragmentManager.primaryNavigationFragment as MechanicsHostFragment
    }

    /**
     * single() fails if the pause menu is missing or attached twice.
     */
    private fun menu(host: MechanicsHostFragment) = host.childFragmentManager.fragments.filterIsInstance<GameMenuDialog>().single().requireView()

    @Test
    fun gamesListShowsTheGameOfTheDayTheGridAndAsksForProOnALockedGame() {
        val games = openGamesTab()
        val texts = StartApp.texts(games)
        assertTrue(texts.containsAll(listOf("Free game of the day", "Free games", "Quiz", "Word search", "Pairs", "Pro games")))

        // The last grid card is the locked Pro game, and tapping it must open the subscriptions
        // popup without leaving home.
        val locked = gridCards(games).last()
        assertEquals("Fifteen", locked.binding.labelOne.text.toString())
        assertTrue(locked.binding.imageLock.visibility == View.VISIBLE)
        locked.binding.layoutFirstCard.performClick()
        idle()
        popup<SubscriptionsPopup>()
        assertEquals(R.id.home_fragment, destination())
    }

    @Test
    fun gameDescriptionShowsBenefitsAndLevels() {
        demo.gameLevels[15] = 1
        val description = openDescription("Word search")
        val texts = StartApp.texts(description.requireView())
        assertTrue(texts.containsAll(listOf("Word search", "Find the hidden words", "Focus", "Spot words fast")))
        // With the level set above, the description lists three level rows.
        assertEquals(3, description.binding.recyclerLevels.adapter!!.itemCount)
    }

    @Test
    fun playingAGameSendsItsAnswersAndShowsTheScore() {
        val host = play()
        assertEquals("Level 1", host.binding.toolbar.binding.textTitle.text.toString())
        // "Blue whale" is the accepted answer to question 1001. After submitting it, the demo
        // account's gameLevels entry 4 becomes 1.
        tapText("Blue whale", host.requireView())
        // The first press of the result bar's button submits the chosen answer, and the second
        // press on this button moves on to the next level.
        host.binding.mechanicResultBar.binding.button.binding.button.performClick()
        idle(3)
        // single() also asserts that exactly one answer was sent.
        val answer = server.records.single { it.first == "game-answer" }.second.asJsonObject
        assertEquals(1001, answer["question_id"].asInt)
        assertTrue(answer["is_accepted"].asBoolean)
        assertEquals(1, demo.gameLevels[4])

        // The next level's question follows.
        host.binding.mechanicResultBar.binding.button.binding.button.performClick()
        idle(3)
        assertEquals("Level 2", host.binding.toolbar.binding.textTitle.text.toString())
    }

    /** Each right answer leads to the next level with the question the server sent for it. */
    @Test
    fun theNextLevelsPlayTheServersNextQuestions() {
        val host = play()
        val button = host.binding.mechanicResultBar.binding.button.binding.button
        // Each round answers the current question, presses once to submit and once more to move
        // on. After two rounds the server holds 1001 and then 1017 in that order, and the third
        // level shows question 1018.
        for ((question, answer) in listOf(1001 to "Blue whale", 1017 to "About 8 minutes")) {
            assertEquals(question, host.viewModel.currentQuestion?.question?.questionId)
            tapText(answer, host.requireView())
            button.performClick()
            idle(3)
            button.performClick()
            idle(3)
        }
        assertEquals(listOf(1001, 1017), server.records.filter { it.first == "game-answer" }.map { it.second.asJsonObject["question_id"].asInt })
        assertEquals(1018, host.viewModel.currentQuestion?.question?.questionId)
        assertEquals("Level 3", host.binding.toolbar.binding.textTitle.text.toString())
    }

    /** The game's no-ads button opens the no-ads paywall with its product; leaving closes it, and it opens again. */
    @Test
    fun noAdsButtonOpensTheNoAdsPaywall() {
        val host = play()
        // Counts the paywalls attached to the host, so a second copy would be caught.
        fun paywalls() = host.childFragmentManager.fragments.filterIsInstance<RemoveAdsPaywallDialog>()
        host.binding.toolbar.binding.buttonNoAds.performClick()
        idle()
        val paywall = paywalls().single()
        assertTrue(StartApp.texts(paywall.requireView()).toString(), StartApp.texts(paywall.requireView()).any { "4.99" in it })
        // A second tap while the paywall is open must not add another one.
        host.binding.toolbar.binding.buttonNoAds.performClick()
        idle()
        assertEquals(1, paywalls().size)

        // Leaving through firstView closes the paywall, records the click and skip events and sets
        // adsPopupState to false.
        paywall.binding.firstView.performClick()
        idle()
        assertTrue(paywalls().isEmpty())
        val events = server.records.filter { it.first == "event" }.map { it.second.asJsonObject["eventName"]?.asString }
        assertTrue(events.toString(), events.containsAll(listOf(EventName.ADS_FREE_CLICK.stringValue, EventName.REMOVE_ADS_SYSTEM_POPUP_SKIP.stringValue)))
        assertEquals(false, host.repository.adsPopupState.value)

        // With the state reset, the button opens exactly one paywall again.
        host.binding.toolbar.binding.buttonNoAds.performClick()
        idle()
        assertEquals(1, paywalls().size)
    }

    @Test
    fun gameMenuShowsHowToPlayAndQuits() {
        val host = play()
        host.binding.toolbar.buttonPause.view.performClick()
        idle()
        assertTrue(StartApp.texts(menu(host)).containsAll(listOf(app.getString(R.string.game_menu_how_to_play), app.getString(R.string.game_menu_quit))))
        // "How to play" shows help without leaving the game host.
        tapText(app.getString(R.string.game_menu_how_to_play), menu(host))
        assertEquals(R.id.mechanicsHostFragment, destination())

        host.binding.toolbar.buttonPause.view.performClick()
        idle()
        // "Quit" returns to the game's description screen.
        tapText(app.getString(R.string.game_menu_quit), menu(host))
        assertEquals(R.id.gameDescriptionFragment, destination())
    }
}
