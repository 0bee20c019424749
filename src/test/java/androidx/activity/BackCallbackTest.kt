/*
 * Checks on a Robolectric activity that a back press reaches a registered callback instead of
 * finishing the activity. It also checks that cancelling a handle over a separate dispatcher
 * leaves that dispatcher with no enabled callback.
 */
package androidx.activity

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackCallbackTest {

    @Test
    fun backRunsTheScreensFunctionInsteadOfClosingUntilItsHandleIsCancelled() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val received = ArrayList<Any?>()
        val callback = s_2({ cb: Any? -> received.add(cb) }, true)
        // What a screen does with its view's lifecycle owner
        activity.onBackPressedDispatcher.addCallback(activity, callback)

        activity.onBackPressed()
        // The lambda must have been given the callback object itself, exactly once.
        assertEquals(listOf<Any?>(callback), received)
        assertFalse(activity.isFinishing)

        // A callback kept by its q_2 handle leaves the dispatcher when the handle is cancelled
        val dispatcher = OnBackPressedDispatcher()
        val kept = s_2({ _: Any? -> received.add("kept") }, true)
        dispatcher.addCallback(kept)
        q_2(dispatcher, kept).cancel()
        assertFalse(dispatcher.hasEnabledCallbacks())
        // This press goes to the activity's dispatcher, where the first callback still runs, so
        // received holds two entries; kept was only ever on the separate dispatcher.
        activity.onBackPressed()
        assertEquals(2, received.size)
        assertTrue(received.none { it == "kept" })
    }
}
