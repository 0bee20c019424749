/*
 * Starts the app's three Koin modules on the Robolectric application, with a BackendServer
 * listening on the port named by the api_base_url resource, so the Koin-built clients reach it
 * unchanged. The test logs in through the API wired into SignUpUseCase and stores the session with
 * UserSessionUpdater. It then checks what UserPreferences and AccountFetcher return. Koin is
 * stopped before the server after each test.
 */
package com.dalnolor.haby.android.data.repository

import android.app.Application
import app.account.AccountFetcher
import app.account.UserSessionUpdater
import app.prefs.UserPreferences
import auth.SignUpUseCase
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.LoginRequestBody
import com.dalnolor.haby.android.di.DataModules
import com.dalnolor.haby.android.di.DomainModules
import com.dalnolor.haby.android.di.PresentationModules
import com.dalnolor.haby.backend.BackendServer
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import com.facebook.internal.FacebookInitProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's Koin modules against the backend stand-in on the port the base-URL strings name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // LearningApp is not in the build yet
class AccountSessionTest {
    private lateinit var server: BackendServer
    private lateinit var koin: Koin

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(FacebookInitProvider::class.java) // as the platform does for the manifest's provider
        // A URL with no explicit port yields the scheme's default (80 for http, 443 for https),
        // and the server is bound there.
        server = BackendServer(app.getString(R.string.api_base_url).toHttpUrl().port).start()
        // startKoin sets a global context. Without the stopKoin in stop(), the next test's
        // startKoin would throw because Koin is already started.
        koin = startKoin {
            androidContext(app)
            modules(listOf(DataModules.dataModule, DomainModules.domainModule, PresentationModules.presentationModule))
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /** Sign in as DoLoginState does, keep the session, then read the profile back with the stored token. */
    @Test
    fun signInStoresTheTokenAndTheProfileReadsBack() = runBlocking {
        // The credentials must match an account the server already holds; a wrong pair makes login
        // throw before any session is stored.
        val response = koin.get<SignUpUseCase>().repository.api.login(LoginRequestBody("demo@haby.local", "Demo123456"))
        // A missing userData fails at `!!`; a null isNewUser is stored as false.
        koin.get<UserSessionUpdater>().updateUserSession(response.userData!!, response.accessToken, response.isNewUser ?: false)

        val preferences = koin.get<UserPreferences>()
        assertEquals(response.accessToken, preferences.getToken())

        val profile = koin.get<AccountFetcher>().loadAccount()!!
        assertEquals("demo@haby.local", profile.email)
        // These are checked only after loadAccount, so they hold whether the session update or the
        // account load wrote them.
        assertEquals("Demo Learner", preferences.getName())
        assertEquals(profile.userId, preferences.getUserId())
    }
}
