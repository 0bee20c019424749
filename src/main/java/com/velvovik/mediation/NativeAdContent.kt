/*
 * Holds the assets of one native ad (texts, icon, image, rating and store data) for a network
 * adapter to fill in, and builds the view that shows them. createAdView binds this content into a
 * NativeAdView2 for a given agent and size, then reports the outcome to that agent as a load
 * success or a coded failure. On failure it destroys the content and returns null. Subclasses
 * supply destroyContent, bindView and createMediaView, while createImageView builds a plain image
 * view from a drawable or a URI.
 */
package com.velvovik.mediation

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import ads.AdSize2
import com.velvovik.sdk.nativead.NativeAdBase
import com.velvovik.sdk.nativead.NativeAdView2
import com.yandex.mobile.ads.nativeads.NativeAdException
import java.util.NoSuchElementException
import com.velvovik.internal.AdsUtils as n
import com.bumptech.glide.Glide

public abstract class NativeAdContent : NativeAdBase() {

    @JvmField
    public var title: String? = null

    @JvmField
    public var body: String? = null

    @JvmField
    public var callToAction: String? = null

    @JvmField
    public var icon: Drawable? = null

    @JvmField
    public var iconUri: Uri? = null

    @JvmField
    public var image: Drawable? = null

    @JvmField
    public var imageUri: Uri? = null

    @JvmField
    public var rating: Double? = null

    @JvmField
    public var advertiser: String? = null

    @JvmField
    public var store: String? = null

    @JvmField
    public var price: String? = null

    @JvmField
    public var hasVideo: Boolean = false

    /**
     * Defaults to a 16:9 width-to-height ratio, about 1.78.
     */
    @JvmField
    public var aspectRatio: Float = 16f / 9f

    @JvmField
    public var adLabel: String = "Ad"

    @JvmField
    public var installsText: String? = null

    @JvmField
    public var iconSize: Int = 120

    /**
     * The corner the network's ad-choices mark takes (0 top left).
     */
    @JvmField
    public var adChoicesPlacement: Int = 0

    /**
     * Integer division floors the count: 1_500 gives "1K", 2_500_000 gives "2M", and anything
     * under 1_000 clears the text.
     */
    public fun setInstalls(installs: Int) {
        installsText = when {
            installs < 1_000 -> null
            installs < 1_000_000 -> "${installs / 1_000}K"
            else -> "${installs / 1_000_000}M"
        }
    }

    public abstract fun destroyContent()

    @Throws(NativeAdException::class)
    public abstract fun bindView(adView: NativeAdView2)

    public abstract fun createMediaView(context: Context): View?

    public open fun createImageView(context: Context): View? {
        val image = image
        // A ready drawable wins over the URI; a URI is loaded by Glide into the new view after it
        // is returned, and with neither the method returns null.
        return if (image != null) {
            ImageView(context).apply {
                setImageDrawable(image)
            }
        } else {
            val uri = imageUri
            if (uri != null) {
                ImageView(context).apply {
                    Glide.with(this).load(uri).into(this)
                }
            } else null
        }
    }

    public fun createAdView(
        agent: MediationAgent,
        size: AdSize2
    ): NativeAdView2? {
        try {
            val nativeAdView = NativeAdView2(agent.context)
            n.N(nativeAdView, this, size)
            nativeAdView.setNativeAd(this)
            // Success is reported only after binding completes, so a throw during binding skips
            // it.
            agent.onAdLoaded()
            return nativeAdView
        } catch (e: NoSuchElementException) {
            agent.onAdFailedToLoad(e.message, 3)
        } catch (e: IllegalStateException) {
            agent.onAdFailedToLoad(e.message, 1001, 0)
        } catch (t: Throwable) {
            agent.onAdFailedToLoad(t.message, 0)
        }
        // Content is released only on the failure path; a destroy error is logged as a warning and
        // null is still returned.
        try {
            destroyContent()
        } catch (t: Throwable) {
            agent.warning("Destroy Native content failed: $t")
        }
        return null
    }
}
