package com.dalnolor.haby.android.presentation.settings

import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.StartApp
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.custom.CustomInputView
import com.dalnolor.haby.backend.BackendServer
import com.facebook.internal.FacebookInitProvider
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Settings screens reached from the program's start, as a signed-in learner, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        StartApp.printUncaughtInWorkers()
        server = BackendServer(app.getString(R.string.api_base_url).toHttpUrl().port).start()
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun changePasswordShowsTheServersErrorForAWrongOldPasswordAndChangesItWithTheRightOne() {
        val learner = server.users.values.first { it.email == "demo@haby.local" }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartApp.runUntilIdle(Duration.ofSeconds(3))
        // Signed in from here on: the app sends the stored token with each request.
        app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0).edit()
            .putString("38.the.app.token", server.issueToken(learner)).commit()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container_main) as NavHostFragment
        host.navController.navigate(R.id.changePasswordFragment)
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        fun input(id: Int) = screen.findViewById<CustomInputView>(id)
        fun type(id: Int, text: String) = input(id).findViewById<EditText>(R.id.editText).setText(text)
        val button = screen.findViewById<CustomButton>(R.id.button)

        type(R.id.inputViewOldPassword, "wrong1234")
        type(R.id.inputViewNewPassword, "Fresh12345")
        type(R.id.inputViewConfirmPassword, "Fresh12345")
        button.binding.button.performClick()
        StartApp.runUntil(Duration.ofSeconds(5)) { "The current password is wrong" in StartApp.texts(screen) }
        assertTrue(StartApp.texts(screen).toString(), "The current password is wrong" in StartApp.texts(screen))
        assertEquals("demo1234", learner.password)

        type(R.id.inputViewOldPassword, "demo1234")
        button.binding.button.performClick()
        StartApp.runUntil(Duration.ofSeconds(5)) { learner.password == "Fresh12345" }
        assertEquals("Fresh12345", learner.password)
        assertEquals(emptyList<Throwable>(), StartApp.mainThreadFailures)
    }
}
