package com.dalnolor.haby.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.backend.BackendServer
import com.facebook.internal.FacebookInitProvider
import java.io.File
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * The start command (README): LearningApp and MainActivity as Android runs them, with the backend stand-in on the
 * port the base-URL strings name. Prints the texts the screen shows and saves a picture of it in target/start.png.
 * Run with `mvn -q -B test -Dtest=StartApp`; surefire's default includes leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartApp.PHONE)
class StartApp {

    @Test
    fun start() {
        printUncaughtInWorkers()
        setClockToNow()
        val app = RuntimeEnvironment.getApplication()
        val server = BackendServer(app.getString(R.string.api_base_url).toHttpUrl().port).start()
        try {
            // As the platform does for the manifest's provider, before any activity starts.
            Robolectric.setupContentProvider(FacebookInitProvider::class.java)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            runUntilIdle(Duration.ofSeconds(15))
            val root = activity.window.decorView
            printTexts(root, "")
            check(texts(root).isNotEmpty()) { "the start shows no text" }
            savePicture(root, File("target/start.png"))
            println("picture: target/start.png")
        } finally {
            server.stop()
        }
    }

    companion object {
        /** A common phone's screen; Robolectric's default 320x470 is smaller than any the app is laid out for. */
        const val PHONE = "w393dp-h852dp"

        /**
         * AppsFlyer's SDK loads code that only Android's runtime can load, on its own worker threads; on the JVM that
         * fails there. Mixpanel's crash handler would end the JVM for it, as a crash ends an app: printed instead.
         */
        fun printUncaughtInWorkers() {
            mainThreadFailures.clear()
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                println("uncaught in ${thread.name}: $e")
                if (thread == Looper.getMainLooper().thread) mainThreadFailures += e
            }
        }

        /** Android's clock reads today, as a phone's does; Robolectric's starts in 1970 (DateUtils.isToday(0) would hold). */
        fun setClockToNow() = SystemClock.setCurrentTimeMillis(System.currentTimeMillis())

        /**
         * After a test Robolectric sets its clock back to 1970, but Android's animation time on the main thread never
         * goes back: dropped here, or a later test's animations (a list's fling) would wait for today.
         */
        fun dropAnimationTime() = ReflectionHelpers.getStaticField<ThreadLocal<*>>(AnimationUtils::class.java, "sAnimationState").remove()

        /** What failed on the main thread and reached no handler, such as a coroutine's failure: a crash on a device. */
        val mainThreadFailures = mutableListOf<Throwable>()

        /** Runs the main looper until the condition holds, for at most this much of the app's time. */
        fun runUntil(time: Duration, condition: () -> Boolean) {
            val looper = shadowOf(Looper.getMainLooper())
            repeat((time.toMillis() / 100).toInt()) {
                if (condition()) return
                looper.idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }

        /** Runs the main looper through the app's timers while the backend answers on its own threads. */
        fun runUntilIdle(time: Duration) {
            val looper = shadowOf(Looper.getMainLooper())
            repeat((time.toMillis() / 100).toInt()) {
                looper.idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }

        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        private fun printTexts(view: View, indent: String) {
            if (view.visibility != View.VISIBLE) return
            val id = if (view.id ushr 24 == 0x7f) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
            val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
            if (id.isNotEmpty() || text.isNotEmpty()) println("$indent${view.javaClass.simpleName}$id$text")
            if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), "$indent  ")
        }

        fun savePicture(root: View, file: File) {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
