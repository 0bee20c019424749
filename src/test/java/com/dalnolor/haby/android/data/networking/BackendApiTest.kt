/*
 * Runs the app's Retrofit interfaces against an in-process BackendServer that is started before
 * each test and stopped after it. Every access to an API getter builds a new Retrofit client. Its
 * base URL keeps the host and path of a string resource but takes the port the server actually
 * bound. Its interceptor reads the mutable `token` field on each request, so a test sets `token`
 * after logging in or joining, and every later call carries it. The tests cover login errors,
 * token refusal after logout, lesson unlocking with one-time coin rewards, and a purchase refused
 * for lack of coins.
 */
package com.dalnolor.haby.android.data.networking

import android.app.Application
import android.util.Base64
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.api.AccountAPI
import com.dalnolor.haby.android.data.networking.api.AuthAPI
import com.dalnolor.haby.android.data.networking.api.GameAPI
import com.dalnolor.haby.android.data.networking.api.PurchaseAPI
import com.dalnolor.haby.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.android.data.networking.model.LoginRequestBody
import com.dalnolor.haby.android.data.networking.model.LogoutRequestBody
import com.dalnolor.haby.android.data.networking.model.ProgressWriteRequestBody
import com.dalnolor.haby.android.data.networking.model.PurchaseProductRequest
import com.dalnolor.haby.android.data.networking.model.PurchaseTopicRequest
import com.dalnolor.haby.android.data.networking.model.RegistrationRequestBody
import com.dalnolor.haby.android.data.networking.model.getCurrentLessonId
import com.dalnolor.haby.backend.BackendServer
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's Retrofit interfaces, built as di/ builds them, against the backend stand-in on a free port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // LearningApp is not in the build yet
class BackendApiTest {
    private lateinit var server: BackendServer
    /**
     * While null, requests go out with no Authorization header; any non-null value is sent as a
     * bearer token from the next request on.
     */
    private var token: String? = null

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, and api() reads the bound one back from
        // `server.port`, so the server must be started before any getter runs.
        server = BackendServer(0).start()
    }

    @After
    fun stop() = server.stop()

    /** The base URL string resource, on the port the test server got. */
    private fun <T> api(type: Class<T>, baseUrl: Int): T {
        // Only the port of the parsed URL is replaced; toHttpUrl throws IllegalArgumentException
        // if the resource is not an http or https URL.
        val url = RuntimeEnvironment.getApplication().getString(baseUrl).toHttpUrl().newBuilder().port(server.port).build()
        val client = OkHttpClient.Builder().connectTimeout(20000L, TimeUnit.MILLISECONDS).readTimeout(20000L, TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                // The header AuthHeaderInterceptor sends.
                chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
            }.build()
        // Gson converts both the request bodies and the success bodies; error bodies are left for
        // the caller to read, as the failed login below does.
        return Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(GsonConverterFactory.create()).build().create(type)
    }

    private val auth get() = api(AuthAPI::class.java, R.string.api_base_url)
    /**
     * These three getters pass a raw resource id rather than an R constant; getString must resolve
     * it to a URL string, or the first call fails.
     */
    private val account get() = api(AccountAPI::class.java, 2132017310)
    private val game get() = api(GameAPI::class.java, 2132017310)
    private val purchase get() = api(PurchaseAPI::class.java, 2132017310)

    /**
     * Quotes each name, joins them into a JSON array and Base64-encodes it with DEFAULT flags,
     * which add a trailing newline. For example, the four names used below make a 40-byte array
     * and 56 Base64 characters.
     */
    private fun sort(vararg types: String) = Base64.encodeToString(types.joinToString(",", "[", "]") { "\"$it\"" }.toByteArray(), Base64.DEFAULT)

    @Test
    fun registerLoginProfileTopicsAndLesson() = runBlocking {
        val registered = auth.register(RegistrationRequestBody("Ann", "ann@example.com", "secret1"))
        assertTrue(registered.success)

        token = auth.login(LoginRequestBody("ann@example.com", "secret1")).accessToken
        // Retrofit throws HttpException for a non-2xx reply to a call that returns the body type.
        // If this login succeeded, `wrong` would be null and the assertion would fail. `token`
        // keeps the value from the good login.
        val wrong = try {
            auth.login(LoginRequestBody("ann@example.com", "wrong-one"))
            null
        } catch (e: HttpException) {
            Gson().fromJson(e.response()?.errorBody()?.charStream()?.readText(), BadRequestApiResponse::class.java)
        }
        assertEquals("Wrong e-mail or password", wrong?.message)

        // getProfile returns a Response, so an error status does not throw here; a missing body
        // fails at the `!!` instead.
        val profile = account.getProfile().body()!!
        assertEquals("Ann", profile.name)
        assertEquals("ann@example.com", profile.email)

        val topics = game.getTopics(50, 0, sort("special", "recent", "other", "completed")).body()!!
        // "completed" is asked for, but the expected set leaves it out for a newly registered
        // learner.
        assertEquals(setOf("special", "recent", "other"), topics.map { it.type }.toSet())
        val lessonId = topics.first { it.isPurchased }.getCurrentLessonId()!!
        val lesson = game.getLesson(lessonId)
        assertEquals(lessonId, lesson.lessonId)
        assertTrue(lesson.questions!!.isNotEmpty())
    }

    @Test
    fun aTokenIsRefusedAfterLogOut() = runBlocking {
        token = auth.joinPlatform().accessToken
        // The second call sends the same token after logout, so the 401 shows the server has
        // revoked it.
        assertEquals(200, account.getProfile().code())
        auth.logout(LogoutRequestBody("guest"))
        assertEquals(401, account.getProfile().code())
    }

    @Test
    fun lessonsOpenInOrderAndPayOnce() = runBlocking {
        token = auth.joinPlatform().accessToken
        // If the call succeeded, exceptionOrNull() would be null and the cast would throw, failing
        // the test.
        val locked = runCatching { game.getLesson(102) }.exceptionOrNull() as HttpException
        assertEquals(403, locked.code())
        val first = game.setTopicProgress(ProgressWriteRequestBody(1, 101)).body()!!
        assertEquals(5, first.lessonCoins)
        assertEquals(102, game.getLesson(102).lessonId)
        // Writing the same progress again pays nothing: first 5 coins, then 0.
        assertEquals(0, game.setTopicProgress(ProgressWriteRequestBody(1, 101)).body()!!.lessonCoins)
    }

    @Test
    fun coinsDoNotGoBelowZero() = runBlocking {
        token = auth.joinPlatform().accessToken // starts with 50 coins
        assertTrue(purchase.purchaseTopic(PurchaseTopicRequest(2)).success) // 30 coins
        assertFalse(purchase.purchaseAvatar(PurchaseProductRequest(1003)).success) // 50 coins
        // 50 - 30 leaves 20 coins. The 50-coin avatar is refused rather than taking the balance to
        // -30, so 20 remains.
        assertEquals(20, account.getStatistics().coins.value)
    }
}
