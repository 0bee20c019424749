/*
 * Acts as a unit that is always ready: its request reports loaded at once and its cache check is
 * always true. Showing it builds a plain full-screen dialog with its page text and a Close button.
 * Subclasses change only the text and the destination.
 */
package com.velvovik.internal.lastpagead

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ads.TestAdData
import com.velvovik.internal.mediation.AgentsManager
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.MediationAgent

/**
 * The SDK's own full-screen ad, shown when no network has one ready: the last-page ad's headline
 * and text; a tap on them opens its destination.
 */
internal open class LastPageAgent(
    val content: TestAdData?,
    manager: AgentsManager,
    info: NetworkUnitInfo
) : MediationAgent(info.label) {

    init {
        // Registers with the given manager at a price of 0.0.
        initManager(manager, 0.0, info)
        priceAccuracy = 2
    }

    open val pageText: String
        get() = content?.let { it.headline + "\n\n" + it.adText }.orEmpty()

    open val destination: String?
        get() = content?.destinationUrl

    override fun requestAd() {
        onAdLoaded()
    }

    override fun isAdCached(): Boolean = true

    override fun showAd(activity: Activity) {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val page = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
        }
        page.addView(TextView(activity).apply {
            text = pageText
            setTextColor(Color.BLACK)
            setOnClickListener {
                onAdClicked()
                // The click is reported even when there is no destination to open.
                destination?.let { url ->
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        })
        page.addView(Button(activity).apply {
            text = "Close"
            setOnClickListener { dialog.dismiss() }
        })
        dialog.setContentView(page)
        // Any dismissal, by Close or otherwise, reports the close.
        dialog.setOnDismissListener { onAdClosed() }
        dialog.show()
        onAdShown()
    }
}
