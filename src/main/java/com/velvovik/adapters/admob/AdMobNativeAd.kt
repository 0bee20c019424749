/*
 * Adapts a loaded AdMob native ad to the mediation SDK's native content model. The constructor
 * copies text, icon, rating and media details into inherited fields, and the view factories supply
 * AdMob-specific views. bindView later registers the host layout's views with an AdMob
 * NativeAdView. The wrapped ad is held until destroyContent releases it, and bindView fails after
 * that.
 */
package com.velvovik.adapters.admob

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.velvovik.mediation.NativeAdContent
import com.velvovik.sdk.nativead.NativeAdView2
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import math.MathUtils

internal class AdMobNativeAd(ad: NativeAd) : NativeAdContent() {

    /**
     * Nullable so destroyContent can release it; null marks this content as destroyed.
     */
    private var nativeAd: NativeAd? = ad

    init {
        title = ad.headline
        body = ad.body
        callToAction = ad.callToAction
        icon = ad.icon?.drawable
        iconUri = ad.icon?.uri
        rating = ad.starRating
        advertiser = ad.advertiser
        store = ad.store
        price = ad.price
        adLabel = "Ad"

        val mediaContent = ad.mediaContent
        // When AdMob provides media content, it supplies the aspect ratio, the video flag and the
        // main image; otherwise the first listed image is used instead.
        if (mediaContent != null) {
            aspectRatio = mediaContent.aspectRatio
            hasVideo = mediaContent.hasVideoContent()
            image = mediaContent.mainImage
        } else {
            ad.images.firstOrNull()?.let {
                image = it.drawable
                imageUri = it.uri
            }
            // The ratio comes from the drawable's intrinsic size, e.g. 1200 by 628 gives about
            // 1.91; this is skipped when no image was found.
            image?.apply {
                aspectRatio = intrinsicWidth.toFloat() / intrinsicHeight.toFloat()
            }
        }
        iconSize = if (hasVideo == true) 120 else 0
    }

    override fun createMediaView(context: Context): View {
        // The AdChoices logo is a 20 dp square converted to pixels by screen density, e.g. density
        // 2 gives 40 px.
        val logoSize = MathUtils.roundToInt(20f * context.resources.displayMetrics.density)
        return AdChoicesView(context).apply {
            layoutParams = FrameLayout.LayoutParams(logoSize, logoSize)
        }
    }

    override fun createImageView(context: Context): View? {
        // Prefers an AdMob MediaView so video or the main image renders through AdMob; with no
        // media content, the base class view is used.
        nativeAd?.mediaContent?.let { mediaContent ->
            return MediaView(context).apply {
                setMediaContent(mediaContent)
            }
        }
        return super.createImageView(context)
    }

    override fun destroyContent() {
        // Releases AdMob resources once; later calls do nothing because the reference is then
        // null.
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun bindView(view: NativeAdView2) {
        // Fails when destroyContent has already run.
        val holder = nativeAd ?: throw IllegalStateException("The ad may have already been destroyed")
        val adView = NativeAdView(view.context)
        view.attachContainer(adView)

        // Each asset view is registered only if the host layout provides it; missing views stay
        // unregistered.
        if (view.headlineView != null) {
            adView.headlineView = view.headlineView
        }
        if (view.bodyView != null) {
            adView.bodyView = view.bodyView
        }
        if (view.callToActionView != null) {
            adView.callToActionView = view.callToActionView
        }
        if (view.iconView != null) {
            adView.iconView = view.iconView
        }
        if (view.advertiserView != null) {
            adView.advertiserView = view.advertiserView
        }
        if (view.storeView != null) {
            adView.storeView = view.storeView
        }
        if (view.priceView != null) {
            adView.priceView = view.priceView
        }
        if (view.starRatingView != null) {
            adView.starRatingView = view.starRatingView
        }
        (view.adChoicesView?.getChildAt(0) as? AdChoicesView)?.let {
            adView.adChoicesView = it
        }

        // The first child of the media slot decides registration: a MediaView, a plain ImageView,
        // or nothing for null or other view types.
        val media = view.mediaView?.getChildAt(0)
        when (media) {
            null -> Unit
            is MediaView -> adView.mediaView = media
            is ImageView -> adView.setImageView(media)
        }

        // Called last, so AdMob binds the ad after every asset view has been registered.
        adView.setNativeAd(holder)
    }
}
