package com.dalnolor.haby.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.custom.CustomInputView
import com.dalnolor.haby.android.presentation.main.HomeFragment
import com.dalnolor.haby.android.presentation.profile.ProfileFragment
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionsPopup
import com.dalnolor.haby.backend.BackendServer
import com.facebook.internal.FacebookInitProvider
import com.selnodex.Selnodex
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The program's start against the backend stand-in, with what a user does on its screens: tap, type, and pick from
 * the popups the screens open.
 */
abstract class AppTest {
    protected val app get() = RuntimeEnvironment.getApplication()
    protected lateinit var server: BackendServer
    protected lateinit var activity: MainActivity

    @Before
    fun startServer() {
        StartApp.printUncaughtInWorkers()
        StartApp.setClockToNow()
        server = BackendServer(app.getString(R.string.api_base_url).toHttpUrl().port).start()
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @After
    fun noCrashOnTheMainThread() = assertEquals(emptyList<Throwable>(), StartApp.mainThreadFailures)

    @After
    fun stop() {
        server.stop()
        stopKoin()
        StartApp.dropAnimationTime()
        Selnodex.paymentsApproved = false
        Selnodex.paywallNames.clear()
        Selnodex.logout { }
    }

    protected fun launch(intent: Intent? = null, withHome: Boolean = false) {
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java) else Robolectric.buildActivity(MainActivity::class.java, intent)
        activity = controller.create().get()
        // Home's own start (its tabs and popups) is HomeTest's: an empty screen stands in for it here, so a move home shows as its destination.
        if (!withHome) (navController().graph.findNode(R.id.home_fragment) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        controller.start().postCreate(null).resume().visible()
        // A first start's splash holds five seconds, checks the session, then holds five more before it leads on.
        idle(13)
    }

    /** A signed-in learner's start, the token stored as the app stores it. */
    protected fun launchSignedIn(email: String = "demo@haby.local", withHome: Boolean = false) {
        val learner = server.users.values.first { it.email == email }
        app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0).edit()
            .putString("38.the.app.token", server.issueToken(learner))
            .putBoolean("38.the.app.first.launch", false)
            .commit()
        launch(withHome = withHome)
    }

    /** A new guest from the start picks a tag and closes the welcome's subscription offer; home then shows a random key fact. */
    protected fun newGuestPastTheOffer() {
        launch(withHome = true)
        click(R.id.primaryButton)
        view<ViewGroup>(R.id.tagsFlowLayout).getChildAt(0).performClick()
        idle(3)
        popup<SubscriptionsPopup>().dismissAllowingStateLoss()
        idle()
    }

    /** Home's profile tab, opened by its button. */
    protected fun openProfile(): ProfileFragment {
        click(R.id.buttonProfile)
        val home = navHost().childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        return home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<ProfileFragment>().single()
    }

    protected fun idle(seconds: Long = 2) = StartApp.runUntilIdle(Duration.ofSeconds(seconds))

    protected fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.container_main) as NavHostFragment

    protected fun navController() = navHost().navController

    protected fun destination(): Int = navController().currentDestination!!.id

    protected fun <T : View> view(id: Int, root: View = activity.window.decorView): T = root.findViewById(id)

    /** Taps the view, the inner button of a CustomButton; root is the screen or a popup's view. */
    protected fun click(id: Int, root: View = activity.window.decorView) {
        when (val v = view<View>(id, root)) {
            is CustomButton -> if (v.clickListener != null) v.binding.button.performClick() else v.performClick()
            else -> v.performClick()
        }
        idle()
    }

    protected fun type(id: Int, text: String) = view<CustomInputView>(id).binding.editText.setText(text)

    protected fun errorOf(id: Int) = view<CustomInputView>(id).binding.textError.text.toString()

    /** The learner answers the system's notification permission prompt with allow. */
    protected fun allowNotifications() {
        val request = org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        idle()
    }

    /** The one popup of this class that shows. */
    protected inline fun <reified T : Fragment> popup(): T {
        // Popups the app shows itself, and dialogs the navigation graph shows.
        val shown = activity.supportFragmentManager.fragments + navHost().childFragmentManager.fragments
        return shown.filterIsInstance<T>().singleOrNull { it.isAdded } ?: throw AssertionError("no ${T::class.java.simpleName} among $shown")
    }

    /** Taps the view showing this text, or its nearest clickable parent. */
    protected fun tapText(text: String, root: View = activity.window.decorView) {
        var target: View = findText(root, text) ?: throw AssertionError("no \"$text\" among ${StartApp.texts(root)}")
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        idle()
    }

    private fun findText(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is android.widget.TextView && root.text?.toString() == text -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row of the list in the popup's view. */
    protected fun pick(list: Int, position: Int, root: View) {
        val recycler = view<RecyclerView>(list, root)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(1)
    }
}
