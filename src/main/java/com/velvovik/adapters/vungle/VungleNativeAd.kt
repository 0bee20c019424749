/*
 * Wraps a loaded Vungle NativeAd as mediation native content. The constructor copies the ad's
 * texts, rating and icon into the base fields. bindView connects the ad to a NativeAdView2 by
 * attaching a NativeAdLayout, registering the media, icon and clickable views, and rendering.
 * destroyContent undoes that work and releases the ad; after it, bindView throws instead of
 * binding.
 */
package com.velvovik.adapters.vungle

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.mediation.NativeAdContent
import com.velvovik.sdk.nativead.NativeAdView2
import com.vungle.warren.NativeAd
import com.vungle.warren.NativeAdLayout
import com.vungle.warren.ui.view.MediaView
import java.util.NoSuchElementException
import kotlin.math.roundToInt

class VungleNativeAd(ad: NativeAd) : NativeAdContent() {

    private var nativeAd: NativeAd? = ad

    private var nativeAdLayout: NativeAdLayout? = null

    init {
        // Empty strings become null. The icon text is parsed as a Uri only when it is non-empty.
        title = ad.adTitle.takeIf { it.isNotEmpty() }
        body = ad.adBodyText.takeIf { it.isNotEmpty() }
        callToAction = ad.adCallToActionText.takeIf { it.isNotEmpty() }
        rating = ad.adStarRating
        advertiser = ad.adSponsoredText.takeIf { it.isNotEmpty() }
        iconUri = ad.appIcon.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
        iconSize = 0
    }

    override fun createMediaView(context: Context): View {
        val mediaView = FrameLayout(context.applicationContext)
        // A square of 20 times the display density; at density 2.625 that is 52.5, rounded to 53
        // pixels.
        val size = (context.resources.displayMetrics.density * 20f).roundToInt()
        mediaView.layoutParams = ViewGroup.LayoutParams(size, size)
        return mediaView
    }

    override fun createImageView(context: Context): View {
        return MediaView(context)
    }

    /**
     * Views are unregistered and the layout is finished before the ad is destroyed. Both
     * references are then cleared, so a repeated call does nothing.
     */
    override fun destroyContent() {
        nativeAd?.unregisterView()
        nativeAdLayout?.finishNativeAd()
        nativeAd?.destroy()
        nativeAd = null
        nativeAdLayout = null
    }

    override fun bindView(view: NativeAdView2) {
        val nativeAd = nativeAd
            ?: throw UnsupportedOperationException("The ad may have already been destroyed")
        // An ad that Vungle no longer reports as playable is rejected before any view is changed.
        if (!nativeAd.canPlayAd()) throw IllegalStateException("The ad has expired")

        // The first child of the AdChoices slot must be a FrameLayout, or binding throws.
        val adChoices = view.adChoicesView?.getChildAt(0) as? FrameLayout
            ?: throw NoSuchElementException("Vungle requires the AdChoicesView as FrameLayout attached to CASNativeView")
        nativeAd.setAdOptionsRootView(adChoices)

        // Kept in a field so destroyContent can finish it later.
        val nativeAdLayout = NativeAdLayout(view.context)
        nativeAdLayout.disableLifeCycleManagement(true)
        this.nativeAdLayout = nativeAdLayout
        view.attachContainer(nativeAdLayout)

        // Reuses a MediaView already in the media slot; otherwise it creates a new one that is not
        // attached to the view.
        var mediaView = view.mediaView?.getChildAt(0) as? MediaView
        if (mediaView == null) {
            mediaView = MediaView(view.context)
        }

        // The media view joins the clickable views that are passed to Vungle for interaction.
        val clickableViews = view.clickableViews
        clickableViews.add(mediaView)

        nativeAd.registerViewForInteraction(
            nativeAdLayout, mediaView, view.iconView,
            clickableViews
        )
        nativeAdLayout.renderNativeAd()
    }
}
