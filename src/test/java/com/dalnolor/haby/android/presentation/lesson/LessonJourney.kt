package com.dalnolor.haby.android.presentation.lesson

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.StartApp
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.topics.TopicsViewModel
import com.dalnolor.haby.backend.BackendServer
import com.dalnolor.haby.backend.Learner
import com.facebook.internal.FacebookInitProvider
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * A learner's way into a lesson, as the app offers it: a signed-in start (a stored token, as StartTest sets it up),
 * the topic preview of a topic (the app's own destination, which home opens), and a tap on the lesson's row there.
 * Home is not in the build yet: its failure to appear is left out of the crash check.
 */
class LessonJourney : ExternalResource() {
    val app get() = RuntimeEnvironment.getApplication()
    val server = BackendServer(app.getString(R.string.api_base_url).toHttpUrl().port)
    val learner: Learner get() = server.users.values.first { it.email == "demo@haby.local" }
    lateinit var activity: MainActivity

    /** As a test's rule: started before each test, checked for crashes and stopped after it. */
    override fun before() {
        start()
    }

    override fun after() {
        assertNoCrash()
        stop()
    }

    fun start(): LessonJourney {
        StartApp.printUncaughtInWorkers()
        StartApp.setClockToNow()
        server.start()
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        return this
    }

    fun stop() {
        server.stop()
        stopKoin()
        StartApp.dropAnimationTime()
    }

    fun assertNoCrash() {
        StartApp.mainThreadFailures.removeAll { "HomeFragment" in it.message.orEmpty() }
        assertEquals(emptyList<Throwable>(), StartApp.mainThreadFailures)
    }

    fun signedIn(): MainActivity {
        app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0).edit()
            .putString("38.the.app.token", server.issueToken(learner))
            .putBoolean("38.the.app.first.launch", false)
            .commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(6)
        StartApp.mainThreadFailures.removeAll { "HomeFragment" in it.message.orEmpty() }
        return activity
    }

    val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.container_main) as NavHostFragment).navController

    val shown: Fragment?
        get() = (activity.supportFragmentManager.findFragmentById(R.id.container_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    val lessonHost: LessonHostFragment get() = shown as LessonHostFragment

    /** Opens the topic's preview and taps the lesson's row there; back with the lesson on screen. */
    fun openLesson(topicId: Int, lessonTitle: String): LessonHostFragment {
        val topics = activity.getViewModel<TopicsViewModel>()
        topics.openTopicById(topicId)
        StartApp.runUntil(Duration.ofSeconds(10)) { topics.topicSchema.value?.id == topicId }
        nav.navigate(R.id.topicPreviewFragment)
        idle(2)
        tapText(lessonTitle)
        StartApp.runUntil(Duration.ofSeconds(10)) { (shown as? LessonHostFragment)?.view != null }
        idle(3)
        return lessonHost
    }

    fun idle(seconds: Long) = StartApp.runUntilIdle(Duration.ofSeconds(seconds))

    fun texts(): List<String> = StartApp.texts(activity.window.decorView) + dialogTexts()

    private fun dialogTexts(): List<String> =
        activity.supportFragmentManager.fragments.flatMap { fragmentTexts(it) }

    private fun fragmentTexts(fragment: Fragment): List<String> =
        listOfNotNull(fragment.view).flatMap { StartApp.texts(it) } +
            ((fragment as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.let { StartApp.texts(it) } ?: emptyList()) +
            fragment.childFragmentManager.fragments.flatMap { fragmentTexts(it) }

    /** Taps the view showing this text (or its nearest clickable parent), wherever it is on screen. */
    fun tapText(text: String, root: View = activity.window.decorView) {
        val view = findText(root, text) ?: throw AssertionError("No \"$text\" on screen: ${texts()}")
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        idle(1)
    }

    fun findText(root: View, text: String): TextView? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }

    /** A finger down and up on the view, for views that act on touch rather than on click. */
    fun touch(view: View) {
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0)
        val up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0)
        view.dispatchTouchEvent(down)
        view.dispatchTouchEvent(up)
        idle(1)
    }

    /** What the app sent the server, of this kind (answer, report, level-rate, ...). */
    fun records(kind: String) = server.records.filter { it.first == kind }.map { it.second }

    /** Continue on the theory, then skip every question of the lesson's sheet; back once the finish screen shows. */
    fun skipThroughQuestions(host: LessonHostFragment) {
        host.binding.buttonContinue.binding.button.performClick()
        idle(2)
        repeat(12) {
            if (shown !is LessonHostFragment) return
            val sheet = host.questionsHost ?: return
            if (sheet.viewModel.currentQuestion != null) sheet.binding.toolbar.binding.buttonSkip.performClick()
            idle(2)
        }
    }

    /** Closes the goals popup that MainActivity's ad flow shows first to a learner without a daily goal. */
    fun closeGoalsPopup() {
        activity.supportFragmentManager.fragments
            .filterIsInstance<androidx.fragment.app.DialogFragment>()
            .filter { it.javaClass.simpleName == "GoalsPopup" }
            .forEach { it.dismissAllowingStateLoss() }
        idle(2)
    }
}
