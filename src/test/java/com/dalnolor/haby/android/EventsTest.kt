package com.dalnolor.haby.android

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.dalnolor.haby.android.presentation.profile.PopupLogin
import com.dalnolor.haby.android.util.PurchasingManager.PaywallType
import com.dalnolor.haby.backend.BackendServer
import com.selnodex.Selnodex
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The app's events that MainActivity and its ViewHelper take, each from the program's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class EventsTest : AppTest() {
    private val demo get() = server.users.values.first { it.email == "demo@haby.local" }

    private fun latestDialogTexts() = StartApp.texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun theVerificationLinkShowsTheEmailVerifiedSheet() {
        demo.verified = false
        demo.verifyArtifact = "to-verify"
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://haby.page.link/learner/auth/verify?artifact=to-verify")))
        assertTrue(demo.verified)
        assertTrue(latestDialogTexts().containsAll(listOf(app.getString(R.string.email_verified_title), app.getString(R.string.email_verified))))

        // The spent link again: the server refuses it, and the sheet does not come back.
        fun sheets() = ShadowDialog.getShownDialogs().count { app.getString(R.string.email_verified) in StartApp.texts(it.window!!.decorView) }
        val shown = sheets()
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://haby.page.link/learner/auth/verify?artifact=to-verify")))
        assertEquals(shown, sheets())
    }

    /** A referral link keeps its hash as the promo link; a new learner's e-mail stays empty, so the start still counts as signed out. */
    @Test
    fun aReferralLinkLeavesTheStoredEmailAlone() {
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://haby.page.link/learner/referrals?v=from-a-friend")))
        val preferences = app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0)
        assertEquals("", preferences.getString("38.the.app.email", ""))
        assertEquals("from-a-friend", preferences.getString("38.the.app.promo.link", null))
    }

    /** No failure in the build names an app too old for the server: the sheet as such a failure brings it up. */
    @Test
    fun aRequestRefusedForAnOldAppOffersTheUpdate() {
        launchSignedIn()
        val failed = activity.getAuthViewModel()
        failed.retryFunction = {}
        failed.uiStateRepository.updateErrorData.value = failed
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(latestDialogTexts().contains(app.getString(R.string.update_title)))
        click(R.id.btnConfirm, sheet.window!!.decorView)
        assertFalse(sheet.isShowing)
        assertEquals(null, failed.retryFunction)
    }

    @Test
    fun aFailedRequestShowsTheErrorDialogAndItsRetryRunsItAgain() {
        server.stop()
        // The start's version check finds no server.
        launch()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        server = BackendServer(app.getString(R.string.api_base_url).toHttpUrl().port).start()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(server.content.minSupportedVersion, activity.getAuthViewModel().minSupportedVersionEvent.value)
    }

    @Test
    fun aGuestSignsInWithGoogleFromTheProfile() {
        demo.registered = false
        launchSignedIn(withHome = true)
        val profile = openProfile()
        click(R.id.buttonStart, profile.requireView())
        val login = profile.childFragmentManager.fragments.filterIsInstance<PopupLogin>().single()
        click(R.id.buttonLoginGoogle, login.requireView())
        // Google's account picker, as the welcome screen's Google button starts it.
        assertEquals(342, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun theNotificationPermissionAnswerIsTracked() {
        // A new guest whose onboarding screen asks for the notifications; the reminder it keeps asks once more, from MainActivity.
        Selnodex.paywallNames["haby.subscriptions.1342"] = PaywallType.IMPULSE.stringValue
        launch()
        click(R.id.primaryButton)
        allowNotifications()
        allowNotifications()
        fun tracked() = server.records.any { it.first == "event" && "Notifications_System_Popup_Yes" in it.second.toString() }
        StartApp.runUntil(Duration.ofSeconds(5)) { tracked() }
        assertTrue(tracked())
    }
}
