/*
 * Copies a loaded NativePromoBanner into the mediation NativeAdContent fields and lets the
 * NativeAd handle clicks and impressions on the view it is bound to. The constructor copies the
 * text, rating, installs, store or advertiser, icon, image and label once. createImageView lazily
 * makes a single MediaAdView, which bindView later registers together with the view's clickable
 * views. destroyContent unregisters the view and drops nativeAd. After that, createMediaView
 * returns null and bindView throws, so binding has to happen before destruction.
 */
package com.velvovik.adapters.mytarget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.velvovik.mediation.NativeAdContent
import com.velvovik.sdk.nativead.NativeAdView2
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.banners.NativePromoBanner
import com.my.target.nativeads.factories.NativeViewsFactory
import com.my.target.nativeads.views.MediaAdView

internal class NativePromoAdWrapper(nativeAd: NativeAd, ad: NativePromoBanner, context: Context) : NativeAdContent() {

    private var nativeAd: NativeAd? = nativeAd
    private var mediaAdView: MediaAdView? = null

    init {
        title = ad.title
        body = ad.description
        callToAction = ad.ctaText
        hasVideo = ad.hasVideo()
        iconSize = 0

        // Rating, installs and store are filled only for "store" navigation; any other banner
        // reports its domain as the advertiser instead.
        if (ad.navigationType == "store") {
            // Zero or negative ratings and vote counts leave the fields unset instead of copying
            // them.
            if (ad.rating > 0) {
                rating = ad.rating.toDouble()
            }
            if (ad.votes > 0) {
                setInstalls(ad.votes)
            }
            // Only that exact domain is given a display name; any other domain is used as is.
            store = if ("play.google.com" == ad.domain) "Google Play" else ad.domain
        } else {
            advertiser = ad.domain
        }

        // The drawable is null when the icon has no bitmap, but iconUri is still set from its url;
        // the image block below follows the same rule.
        ad.icon?.let { icon ->
            this.icon = icon.bitmap?.let { BitmapDrawable(context.resources, it) }
            iconUri = Uri.parse(icon.url)
        }

        ad.image?.let { image ->
            this.image = image.bitmap?.let { BitmapDrawable(context.resources, it) }
            this.imageUri = Uri.parse(image.url)
        }
        // The disclaimer wins; ageRestrictions is used only when the disclaimer is null.
        adLabel = ad.disclaimer ?: ad.ageRestrictions
    }

    // Builds the AdChoices icon view when the banner provides one.
    override fun createMediaView(context: Context): View? {
        // Returns no view once destroyed, when the ad has no banner, or when the banner has no
        // AdChoices.
        val nativeAd = nativeAd ?: return null
        val banner = nativeAd.banner ?: return null
        if (!banner.hasAdChoices()) return null

        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            banner.adChoicesIcon?.let { imageData ->
                imageData.bitmap?.let { setImageBitmap(it) }
                // Fixed layout params are set only for a positive icon width; otherwise the parent
                // decides the size.
                if (imageData.width > 0) {
                    layoutParams = ViewGroup.LayoutParams(imageData.width, imageData.height)
                }
            }
            setOnClickListener { nativeAd.handleClick() }
        }
    }

    override fun createImageView(context: Context): View {
        // Repeated calls return the cached MediaAdView, so bindView registers the same instance
        // that was placed in the layout.
        return mediaAdView ?: NativeViewsFactory.getMediaAdView(context).apply {
            mediaAdView = this
            if (mediaAspectRatio > 0) {
                this@NativePromoAdWrapper.aspectRatio = mediaAspectRatio
            }
        }
    }

    override fun destroyContent() {
        nativeAd?.unregisterView()
        nativeAd = null
        mediaAdView = null
    }

    override fun bindView(view: NativeAdView2) {
        // error throws IllegalStateException when bindView runs after destroyContent.
        val ad = nativeAd ?: error("The ad may have already been destroyed")
        val clickableViews = view.getClickableViews()
        // If createImageView was never called, no media view is added and null is passed to
        // registerView.
        mediaAdView?.let(clickableViews::add)
        ad.registerView(view, clickableViews, mediaAdView)
    }
}
