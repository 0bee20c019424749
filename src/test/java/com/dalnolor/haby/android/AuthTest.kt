/*
 * Drives the app's sign-in paths under Robolectric against AppTest's server: each test launches
 * MainActivity, taps and types through the welcome, login, registration and forgot-password
 * screens, then checks the navigation destination and the server's users and tokens. A session is
 * confirmed by reading the token the app stored in its shared preferences and looking it up in
 * server.tokens, which ties the stored token to one server user. Local form checks are confirmed
 * twice, by the error text and by the server still holding no new account. Logout and splash
 * routing finish asynchronously, so those steps wait with StartApp.runUntil instead of a fixed
 * idle.
 */
package com.dalnolor.haby.android

import android.app.Activity
import android.content.Intent
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.presentation.MainActivityHolder
import com.dalnolor.haby.android.presentation.profile.PopupLogin
import com.facebook.AccessToken
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import android.net.Uri
import androidx.viewpager2.widget.ViewPager2
import com.dalnolor.haby.android.presentation.custom.CustomButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Sign-in, registration, the guest start and the password reset, each from the program's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class AuthTest : AppTest() {
    /**
     * Creates a server account with a fixed e-mail, the given password and the "email" kind,
     * passing true as the last argument. Tests call it before launch so the account exists before
     * the app first talks to the server.
     */
    private fun learner(password: String = "Password123") = server.newUser("Lena", "lena@haby.local", password, "email", true)

    /**
     * Checks that the welcome pager has exactly four pages, that the login link opens the login
     * screen and back returns to welcome, and that the e-mail button opens registration.
     */
    @Test
    fun welcomePagerShowsFourPagesThenLeadsToLoginOrRegistration() {
        launch()
        assertEquals(R.id.fragmentWelcome, destination())
        // The !! makes the test fail outright if the pager has no adapter set.
        assertEquals(4, view<ViewPager2>(R.id.viewPager).adapter!!.itemCount)

        click(R.id.layoutLoginText)
        assertEquals(R.id.loginFragment, destination())
        // Back goes through the dispatcher as a system back would, and idle() runs the queued
        // navigation before the destination is read.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.fragmentWelcome, destination())

        click(R.id.buttonContinueWithEmail)
        assertEquals(R.id.registerWithEmailFragment, destination())
    }

    /**
     * Makes three sign-in attempts in order, then logs out. The first has an empty password, so
     * the button is disabled and no request is sent. The second has a wrong password, so the
     * server's error appears and the screen stays on login. The third has the right password, so
     * the app goes home and stores a token that maps to the demo user.
     */
    @Test
    fun signInWithEmailShowsTheServersErrorThenLeadsHome() {
        // The README's learner, as the server's content holds it: its password passes the app's own rules.
        val demo = server.users.values.single { it.email == "demo@haby.local" }
        launch()
        click(R.id.layoutLoginText)

        // An empty password keeps the button disabled and sends nothing.
        type(R.id.inputEmailAddress, demo.email)
        // The enabled state is read from the inner button inside CustomButton's binding.
        assertFalse(view<CustomButton>(R.id.buttonLogin).binding.button.isEnabled)
        // Clicking the disabled button must leave the destination on login. Any request sent here
        // would have moved or marked the form.
        click(R.id.buttonLogin)
        assertEquals(R.id.loginFragment, destination())

        type(R.id.inputPassword, "WrongPass123")
        click(R.id.buttonLogin)
        // The wrong pair is reported under the e-mail field, not under the password field.
        assertEquals("Wrong e-mail or password", errorOf(R.id.inputEmailAddress))
        assertEquals(R.id.loginFragment, destination())

        type(R.id.inputPassword, demo.password!!)
        click(R.id.buttonLogin)
        assertEquals(R.id.home_fragment, destination())
        // Mode 0 is MODE_PRIVATE, and this is the same preferences file that preferences() opens.
        val preferences = app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0)
        // Maps the stored token back through server.tokens. If no token was stored, the null key
        // finds nothing and the check fails. A token issued to another user also fails.
        assertEquals(demo.id, server.tokens[preferences.getString("38.the.app.token", null)])

        // Logged out, the welcome screen stays until the learner acts: the sign-in is not heard again.
        GlobalContext.get().get<GlobalEventsRepository>().logoutEvent.value = false
        // Polls for up to 120 seconds for the welcome screen. The fixed idle(3) that follows gives
        // any replayed sign-in event time to fire before the last check.
        StartApp.runUntil(java.time.Duration.ofSeconds(120)) { destination() == R.id.fragmentWelcome }
        idle(3)
        assertEquals(R.id.fragmentWelcome, destination())
    }

    /**
     * First submits a four-character password, which must be refused locally with no account
     * created. Then it submits one that meets every rule, which registers the account and leads to
     * tag selection.
     */
    @Test
    fun registerWithEmailChecksThePasswordThenLeadsToTheTags() {
        launch()
        click(R.id.buttonContinueWithEmail)
        type(R.id.inputName, "Nora")
        type(R.id.inputEmailAddress, "nora@haby.local")
        type(R.id.inputPassword, "nora")
        type(R.id.inputConfirmPassword, "nora")
        click(R.id.buttonNext)
        // "nora" is four characters long, so the length rule is the one reported.
        assertEquals(app.getString(R.string.password_must_have_at_least_10_characters), errorOf(R.id.inputPassword))
        assertTrue(server.users.values.none { it.email == "nora@haby.local" })

        // Ten characters with an upper-case letter, lower-case letters and digits and no spaces,
        // so it passes each rule checked in the next test.
        type(R.id.inputPassword, "Nora123456")
        type(R.id.inputConfirmPassword, "Nora123456")
        click(R.id.buttonNext)
        // single() also asserts that the server holds exactly one account for this e-mail, so a
        // doubled submit would fail here.
        val nora = server.users.values.single { it.email == "nora@haby.local" }
        assertTrue(nora.registered)
        assertEquals(R.id.tagsFragment, destination())

        // During onboarding a tapped tag is saved at once, and the screen moves on home.
        val tags = view<com.nex3z.flowlayout.FlowLayout>(R.id.tagsFlowLayout)
        // Guards the next line, since getChildAt(0) on an empty layout returns null and the click
        // would throw instead of failing clearly.
        assertTrue(tags.childCount > 0)
        tags.getChildAt(0).performClick()
        idle()
        // Exactly one stored tag shows that the tap was saved once and not repeated.
        assertEquals(1, nora.tags.size)
        assertEquals(R.id.home_fragment, destination())
    }

    /**
     * Covers every local rule on both forms and then one refusal that comes from the server.
     */
    @Test
    fun signInAndRegistrationFormsRefuseShortPasswordsBlankFieldsBrokenRulesAndATakenEmail() {
        val lena = learner()
        launch()
        // Sign-in needs a password of ten characters.
        click(R.id.layoutLoginText)
        type(R.id.inputEmailAddress, lena.email)
        // "Pass12345" is nine characters, one short of ten, so the sign-in button stays disabled.
        // idle(1) lets the form update before the button is read.
        type(R.id.inputPassword, "Pass12345")
        idle(1)
        assertFalse(view<CustomButton>(R.id.buttonLogin).binding.button.isEnabled)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        // Registration needs every field filled, not just spaces.
        click(R.id.buttonContinueWithEmail)
        // Three spaces count as blank, so the button stays disabled even though the other three
        // fields are valid.
        type(R.id.inputName, "   ")
        type(R.id.inputEmailAddress, "nora@haby.local")
        type(R.id.inputPassword, "Nora123456")
        type(R.id.inputConfirmPassword, "Nora123456")
        idle(1)
        assertFalse(view<CustomButton>(R.id.buttonNext).binding.button.isEnabled)
        type(R.id.inputName, "Nora")
        idle(1)
        assertTrue(view<CustomButton>(R.id.buttonNext).binding.button.isEnabled)

        // Each password rule, broken alone, shows its own message and sends nothing.
        listOf(
            "Nora1234567" to R.string.both_passwords_must_match,
            "nora123456" to R.string.password_must_contain_at_least_one_upper_case_character,
            "NORA123456" to R.string.password_must_contain_at_least_one_lower_case_character,
            "Noranoranora" to R.string.password_must_have_at_least_one_number,
            "Nora 123456" to R.string.password_should_not_contain_empty_spaces,
        ).forEach { (password, message) ->
            type(R.id.inputPassword, password)
            // In the mismatch case the confirmation keeps the valid password, so the match rule is
            // the only one broken. In every other case both fields carry the same broken password,
            // so the match passes and the broken rule is the only error.
            type(R.id.inputConfirmPassword, if (message == R.string.both_passwords_must_match) "Nora123456" else password)
            click(R.id.buttonNext)
            // The password is passed as the assertion message, so a failure names the case that
            // broke.
            assertEquals(password, app.getString(message), errorOf(R.id.inputPassword))
        }
        // After five refused submits the server still has no account for this e-mail, so none of
        // them reached it.
        assertTrue(server.users.values.none { it.email == "nora@haby.local" })

        // An e-mail already registered: the server's message under the e-mail field.
        type(R.id.inputEmailAddress, lena.email)
        type(R.id.inputPassword, "Nora123456")
        type(R.id.inputConfirmPassword, "Nora123456")
        click(R.id.buttonNext)
        assertEquals("This e-mail is already registered", errorOf(R.id.inputEmailAddress))
        assertEquals(R.id.registerWithEmailFragment, destination())
    }

    /**
     * Tapping the welcome's primary button must add exactly one unregistered account. The guest is
     * taken as the last user in the server's iteration order.
     */
    @Test
    fun continueAsGuestJoinsThePlatform() {
        launch()
        val before = server.users.size
        click(R.id.primaryButton)
        val guest = server.users.values.last()
        assertEquals(before + 1, server.users.size)
        assertFalse(guest.registered)
        // A new guest without a subscription or paywall goes on to pick interests.
        assertEquals(R.id.tagsFragment, destination())
    }

    /**
     * A guest picks saving progress with e-mail from the profile popup, is sent back to welcome,
     * and signs in with an account the server already holds. Home must then show that account.
     */
    @Test
    fun aGuestWhoSavesProgressWithEmailSignsInAndStaysHome() {
        // A new guest past the welcome's offer and key fact, back home.
        newGuestPastTheOffer()
        // newGuestPastTheOffer ends on the random key fact screen, so back returns to home before
        // the profile is opened.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(3)
        val profile = openProfile()
        click(R.id.buttonStart, profile.requireView())
        // The login popup is a child fragment of the profile, and single() asserts that exactly
        // one is attached.
        click(R.id.buttonLoginContinueWithEmail, profile.childFragmentManager.fragments.filterIsInstance<PopupLogin>().single().requireView())
        assertEquals(R.id.fragmentWelcome, destination())

        // The choice is run once: the new home does not hear it again.
        click(R.id.layoutLoginText)
        type(R.id.inputEmailAddress, "alex@haby.local")
        type(R.id.inputPassword, "Alex123456")
        click(R.id.buttonLogin)
        // Several idle passes give any replayed save-progress choice time to move the app off home
        // before the destination is checked.
        idle(3)
        assertEquals(R.id.home_fragment, destination())
        val alex = server.users.values.single { it.email == "alex@haby.local" }
        assertEquals(alex.id, server.tokens[preferences().getString("38.the.app.token", null)])
        // The profile's name field must show the signed-in account's name, read from a freshly
        // opened profile.
        assertEquals(alex.name, view<android.widget.TextView>(R.id.textUserName, openProfile().requireView()).text.toString())
    }

    /**
     * An unknown e-mail gets the server's error. A known e-mail shows a toast, returns to login
     * and leaves a reset artifact on the account. Opening the mailed links then resets the
     * password and verifies the account.
     */
    @Test
    fun forgotPasswordSendsTheLinkAndTheLinksResetAndVerify() {
        val lena = learner()
        launch()
        click(R.id.layoutLoginText)
        click(R.id.buttonForgotPassword)
        assertEquals(R.id.forgotPasswordFragment, destination())
        type(R.id.inputEmailAddress, "nobody@haby.local")
        click(R.id.button)
        assertEquals("No account uses this e-mail", errorOf(R.id.inputEmailAddress))
        type(R.id.inputEmailAddress, lena.email)
        click(R.id.button)
        assertEquals(app.getString(R.string.check_you_email), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.loginFragment, destination())
        // The server sets resetArtifact when it accepts the request, and the !! fails the test if
        // none was issued.
        val reset = lena.resetArtifact!!

        // The links of the two mails, opened on the device.
        fun link(path: String, artifact: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://haby.page.link$path?artifact=$artifact"))
        // Launching with the reset link sends the artifact. The server then changes the password
        // away from learner()'s default and clears the artifact.
        launch(link("/learner/auth/reset-password", reset))
        assertNotEquals("Password123", lena.password)
        assertEquals(null, lena.resetArtifact)

        // Puts the account back to unverified with a known artifact, so the verify link has
        // something to consume.
        lena.verified = false
        lena.verifyArtifact = "to-verify"
        launch(link("/learner/auth/verify", "to-verify"))
        assertTrue(lena.verified)
    }

    /**
     * The results from both providers are fed straight into the activity. Each time the server
     * must create a user keyed by provider and token, and the app must store that user's session
     * token.
     */
    @Test
    fun signInWithGoogleAndFacebookEndsInTheSocialLogin() {
        launch()
        click(R.id.buttonLoginWithGoogle)
        // Google's account picker can't run here: it answers as it does for a chosen account, with its id token.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The second argument, "google-token-1", is the value the server later keys as
        // "google:google-token-1".
        val account = GoogleSignInAccount.zaa("1", "google-token-1", "ann@gmail.com", "Ann", "Ann", "Lee", null, 0L, "1", emptySet())
        // Delivers the result against the same intent the picker was started with, so the activity
        // matches it to its own request.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        idle()
        val google = server.users.values.single { it.socialKey == "google:google-token-1" }
        assertEquals(google.id, server.tokens[preferences().getString("38.the.app.token", null)])
        // Like a new guest, the new Google user lands on tag selection.
        assertEquals(R.id.tagsFragment, destination())

        // Facebook's login screen answers the login button's callback with the account's access token.
        MainActivityHolder(activity).onSuccess(LoginResult(AccessToken("fb-token-1", "app", "2", null, null, null, null, null, null, null), null, emptySet(), emptySet()))
        idle()
        val facebook = server.users.values.single { it.socialKey == "fb:fb-token-1" }
        // The stored token now belongs to the Facebook user, so the Google session was replaced.
        assertEquals(facebook.id, server.tokens[preferences().getString("38.the.app.token", null)])
    }

    /**
     * First a plain logout, where the server drops the token and the app clears it and returns to
     * welcome. Then a second account is deleted and the logout event is sent with true, which must
     * clear both the stored user id and the token.
     */
    @Test
    fun logOutEndsTheSessionAndDeletingTheAccountRemovesIt() {
        launchSignedIn()
        val token = preferences().getString("38.the.app.token", null)
        val events = GlobalContext.get().get<GlobalEventsRepository>()
        // Settings' log out.
        events.logoutEvent.value = false
        // Waits for the server to forget the token, which shows the app's logout request arrived.
        StartApp.runUntil(java.time.Duration.ofSeconds(60)) { token !in server.tokens }
        assertFalse(token in server.tokens)
        // The splash finds the session gone and leads to the welcome screen (given time on a busy machine).
        StartApp.runUntil(java.time.Duration.ofSeconds(120)) { destination() == R.id.fragmentWelcome }
        assertEquals(R.id.fragmentWelcome, destination())
        // The app has removed its token from preferences, so the next start counts as signed out.
        assertNull(preferences().getString("38.the.app.token", null))

        // Settings' delete account, then the logout of the deactivated account.
        val lena = learner()
        // commit() writes synchronously, so the new account's token is in preferences before the
        // view model's delete call reads it.
        preferences().edit().putString("38.the.app.token", server.issueToken(lena)).commit()
        activity.getAuthViewModel().terminateAccount()
        // The account's id leaving server.users shows that the delete request went out with this
        // account's token.
        StartApp.runUntil(java.time.Duration.ofSeconds(60)) { lena.id !in server.users }
        assertFalse(lena.id in server.users)
        // Unlike the false value used above, true is the logout of the deactivated account, and it
        // is checked through the cleared preferences.
        events.logoutEvent.value = true
        StartApp.runUntil(java.time.Duration.ofSeconds(60)) {
            // 0 is getInt's default, so this holds once the user id key is removed or set to 0 and
            // the token key is gone.
            preferences().getInt("38.the.app.user.id", 0) == 0 && preferences().getString("38.the.app.token", null) == null
        }
        assertEquals(0, preferences().getInt("38.the.app.user.id", 0))
        assertNull(preferences().getString("38.the.app.token", null))
    }

    /**
     * Opens the same private preferences file the sign-in test reads, so every test here checks
     * the one file the app writes its session to.
     */
    private fun preferences() = app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0)
}
