/*
 * Drives the avatar shop end to end under Robolectric by seeding a learner on the server, starting
 * MainActivity already signed in and reaching the avatar chooser through profile edit, as
 * openChooseAvatar does. tap picks an item, select presses the screen's main button, and the
 * outcome is then read from the learner's record on the server (coins, owned products, avatar)
 * rather than from the app. Those records change only after a request completes, so each check is
 * preceded by a runUntil on the value it asserts. The helpers need this order: open the chooser
 * first, tap an item, then select, because select only presses the button and so acts on the item
 * last tapped.
 */
package com.dalnolor.haby.android.presentation.profile

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserPreferences
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.AppTest
import com.dalnolor.haby.android.StartApp
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.profile.avatar.AvatarPurchasedPopup
import com.dalnolor.haby.android.presentation.profile.avatar.ChooseAvatarFragment
import com.dalnolor.haby.android.presentation.stores.CoinsStorePopup
import com.dalnolor.haby.backend.BackendServer
import com.dalnolor.haby.backend.Learner
import com.facebook.internal.FacebookInitProvider
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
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
import org.robolectric.annotation.Config

/** Choosing and buying an avatar with coins, from the profile edit screen of a signed-in learner, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class AvatarTest : AppTest() {

    /** Signs in as the learner, opens profile edit and taps its character picker: the avatar screen with the colours loaded. */
    private fun openChooseAvatar(learner: Learner): ChooseAvatarFragment {
        // Storing the issued token and clearing the first-launch flag before the activity is built
        // makes the app start as this learner; commit writes synchronously, so the values are in
        // place when MainActivity reads them.
        app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0).edit()
            .putString("38.the.app.token", server.issueToken(learner))
            .putBoolean("38.the.app.first.launch", false)
            .commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val preferences = GlobalContext.get().get<UserPreferences>()
        // Statistics are awaited along with the user id because the coin count on the avatar
        // screen is checked right after it opens.
        StartApp.runUntil(Duration.ofSeconds(5)) { preferences.getUserId() == learner.id && preferences.statistics.value != null }
        val host = activity.supportFragmentManager.findFragmentById(R.id.container_main) as NavHostFragment
        host.navController.navigate(R.id.profileEditFragment)
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        // The click goes to the btnBackground child inside the character picker view, not to the
        // picker itself.
        host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<View>(R.id.viewChooseCharacter).findViewById<View>(R.id.btnBackground).performClick()
        // The wait is for the view to be VISIBLE, not only for the fragment to exist, so the lists
        // are not tapped before the screen shows them.
        StartApp.runUntil(Duration.ofSeconds(5)) { (current(host) as? ChooseAvatarFragment)?.view?.visibility == View.VISIBLE }
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        return current(host) as ChooseAvatarFragment
    }

    /**
     * Returns the NavHost's current destination fragment, or null while none is set.
     */
    private fun current(host: NavHostFragment): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /** Taps the item at this position of the list (a colour of the carousel or a pose of the grid). */
    private fun tap(list: RecyclerView, position: Int) {
        // The list is measured at a 1080-wide phone width and laid out by hand so that its view
        // holders exist; without them findViewHolderForAdapterPosition returns null and the !!
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        StartApp.runUntilIdle(Duration.ofMillis(500))
    }

    /**
     * Clicks the inner button reached through the CustomButton's binding.
     */
    private fun select(screen: View) = screen.findViewById<CustomButton>(R.id.btnSelect).binding.button.performClick()

    @Test
    fun buyAColourAndAPoseWithCoins() {
        val learner = server.users.values.first { it.email == "demo@haby.local" }
        // The balance is read before anything is bought, so every later check is a difference from
        // it.
        val coins = learner.coins
        val fragment = openChooseAvatar(learner)
        val screen = fragment.requireView()
        assertEquals(coins.toString(), screen.findViewById<android.widget.TextView>(R.id.textCoins).text.toString())

        // The second colour (blue, 30 coins): the button offers to buy it, and buying it spends the coins.
        tap(screen.findViewById(R.id.recyclerColors), 1)
        assertEquals(app.getString(R.string.buy_color_for, "30"), screen.findViewById<android.widget.TextView>(R.id.labelBuyFor).text.toString())
        select(screen)
        // The item's arrival among the learner's products shows that the purchase request reached
        // the server; the idle after it lets the app show its purchased popup.
        StartApp.runUntil(Duration.ofSeconds(5)) { 1002 in learner.ownedProducts }
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        assertEquals(coins - 30, learner.coins)
        assertTrue(fragment.childFragmentManager.fragments.any { it is AvatarPurchasedPopup })

        // Its second pose (20 coins) is bought and becomes the avatar.
        tap(screen.findViewById(R.id.recyclerPoses), 1)
        select(screen)
        StartApp.runUntil(Duration.ofSeconds(5)) { learner.avatar.pose == 22 }
        // The colour bought a step earlier stays on the avatar while only the pose changes.
        assertEquals(2, learner.avatar.color)
        assertTrue(1202 in learner.ownedProducts)
        // The total spent is 30 for the colour plus 20 for the pose, which makes 50.
        assertEquals(coins - 50, learner.coins)
        // Comparing with an empty list rather than asserting isEmpty puts any collected throwables
        // into the failure message.
        assertEquals(emptyList<Throwable>(), StartApp.mainThreadFailures)
    }

    @Test
    fun notEnoughCoinsOpensTheCoinsStoreAndBuysNothing() {
        val learner = server.users.values.first { it.email == "maya@haby.local" }
        val fragment = openChooseAvatar(learner)
        val screen = fragment.requireView()
        // This balance is compared only with itself after the attempt, so reading it after the
        // screen opens changes nothing.
        val coins = learner.coins

        // The third colour (red) costs 50 coins; the learner has fewer.
        tap(screen.findViewById(R.id.recyclerColors), 2)
        select(screen)
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        assertTrue(fragment.childFragmentManager.fragments.any { it is CoinsStorePopup })
        assertTrue(coins < 50)
        assertEquals(coins, learner.coins)
        // The learner is expected to own no products at all, so this also assumes the seeded
        // account starts with none.
        assertTrue(learner.ownedProducts.isEmpty())
    }
}
