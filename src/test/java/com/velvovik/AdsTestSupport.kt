package com.velvovik

import adstandin.AdScreen
import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import java.time.Duration
import com.velvovik.internal.content.FullscreenAdPresenter
import com.velvovik.internal.services.AdapterRegistry
import com.velvovik.internal.services.ServiceLocator
import config.AdsConfig
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts each test with no manager, new adapters, no ad on screen, no interval between interstitials,
 * every network filling, and the user's privacy choices known (as the app sets them), so no consent
 * dialog shows.
 */
fun resetSdk() {
    ServiceLocator.managers.clear()
    ServiceLocator.adapterRegistry.networks.clear()
    FullscreenAdPresenter.current = null
    FullscreenAdPresenter.lastInterstitialTime.set(0)
    AdsConfig.settings.interInterval = -1
    AdapterRegistry.adapterClasses.keys.forEach { AdScreen.setNoFill(it, false) }
    with(ServiceLocator.settingsService) { gdprMode = 1; ccpaMode = 2; audience = 2 }
}

/**
 * Runs the main looper, 10 ms of its clock at a time, until the condition holds; the SDK's worker
 * thread runs on its own.
 */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertTrue("Timed out waiting for $what", System.currentTimeMillis() < end)
        Thread.sleep(5)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

fun startActivity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

/**
 * The full-screen ad the network stand-in shows (its "... test ad" text tells it from the app's own popups).
 */
fun shownAd(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && showsAnAd(it.window!!.decorView) }

private fun showsAnAd(view: View): Boolean =
    view is TextView && view.text.endsWith("test ad") ||
        view is ViewGroup && (0 until view.childCount).any { showsAnAd(view.getChildAt(it)) }

/**
 * Closes the shown ad with its close button, as a user does.
 */
fun closeShownAd() {
    val dialog = shownAd() ?: throw AssertionError("No ad is shown")
    findButton(dialog.window!!.decorView)!!.performClick()
}

private fun findButton(view: View): Button? {
    if (view is Button) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findButton(view.getChildAt(i))?.let { return it }
    return null
}
