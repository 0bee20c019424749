/*
 * Adapts a loaded Yandex NativeAd to the SDK's native content model and binds it to a
 * NativeAdView2 layout. The constructor copies the text assets and wraps the icon and image
 * bitmaps as drawables. It also decides hasVideo, aspectRatio and iconSize. createMediaView and
 * createImageView then build only the views those assets can fill, and bindView maps each slot of
 * the layout onto a Yandex view binder. nativeAd is the shared handle: once destroyContent clears
 * it, createMediaView returns null and bindView throws.
 */
package com.velvovik.adapters.yandex

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.velvovik.mediation.NativeAdContent
import com.velvovik.sdk.nativead.NativeAdView2
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import kotlin.math.roundToInt

internal class YandexNativeAd(
    ad: NativeAd,
    context: Context
) : NativeAdContent() {

    private var nativeAd: NativeAd? = ad

    init {
        val assets = ad.adAssets
        title = assets.title
        advertiser = assets.sponsored
        store = assets.domain
        adLabel = assets.age
        callToAction = assets.callToAction
        price = assets.price
        // A warning, when present, replaces the body text, and bindView relies on this to tell the
        // two apart.
        body = assets.warning ?: assets.body
        assets.icon?.let { iconImage ->
            icon = BitmapDrawable(context.resources, iconImage.bitmap)
        }
        assets.image?.let { image2 ->
            image = BitmapDrawable(context.resources, image2.bitmap)
        }
        assets.media?.let { videoAsset ->
            hasVideo = true
            aspectRatio = videoAsset.aspectRatio
            // For an aspect ratio of 1.5 this gives 300 / 1.5 = 200.
            iconSize = (300f / aspectRatio).roundToInt()
        } ?: run {
            // Without media the ratio comes from the main image bounds; for example, 1200 x 600
            // gives 2.0. With no image the ratio is left unchanged.
            iconSize = 0
            hasVideo = false
            val mainImage = image
            if (mainImage != null) {
                aspectRatio = mainImage.intrinsicWidth.toFloat() / mainImage.intrinsicHeight.toFloat()
            }
        }
        rating = assets.rating?.toDouble()
        installsText = assets.reviewCount
    }

    override fun createMediaView(context: Context): View? {
        val assets = nativeAd?.adAssets
        // Returns null when the ad was destroyed or feedback is unavailable. Otherwise it returns
        // an empty image slot of 15 x 20 dp for the feedback view, for example 30 x 40 px at
        // density 2.
        if (assets == null || !assets.isFeedbackAvailable) return null
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            val density = context.resources.displayMetrics.density
            layoutParams = FrameLayout.LayoutParams(
                (15f * density).roundToInt(),
                (20f * density).roundToInt()
            )
        }
    }

    override fun createImageView(context: Context): View? {
        // A MediaView is offered only when there is video or a still image to show in it.
        if (!hasVideo && image == null) return null
        return MediaView(context)
    }

    override fun destroyContent() {
        nativeAd?.setNativeAdEventListener(null)
        nativeAd = null
    }

    override fun bindView(view: NativeAdView2) {
        val ad = nativeAd ?: throw UnsupportedOperationException("The ad may have already been destroyed")
        val adView = NativeAdView(view.context)
        view.attachContainer(adView)

        val binder = NativeAdViewBinder.Builder(adView)
            .setIconView(view.getIconView())
            .setTitleView(view.getHeadlineView())
            .setDomainView(view.getStoreView())
            .setCallToActionView(view.getCallToActionView())
            .setPriceView(view.getPriceView())
            .setSponsoredView(view.getAdvertiserView())
            .setAgeView(view.getAdLabelView())

        (view.getMediaView()?.getChildAt(0) as? MediaView)?.let {
            // Reached only when the first child of the media container is a MediaView, like the
            // one createImageView builds; otherwise no media view is bound.
            binder.setMediaView(it)
        }

        (view.getAdChoicesView()?.getChildAt(0) as? ImageView)?.let {
            // The feedback view is bound only when the first child of the ad choices container is
            // an ImageView, as createMediaView returns.
            binder.setFeedbackView(it)
        }

        // The body view shows the warning text when the ad has one
        view.getBodyView()?.let {
            // When the ad has no warning, the text is compared with null, so a body view that has
            // text always goes to setBodyView.
            if (it.text == ad.adAssets.warning) {
                binder.setWarningView(it)
            } else {
                binder.setBodyView(it)
            }
        }
        binder.setReviewCountView(view.getReviewCountView())

        ad.bindNativeAd(binder.build())
        // The container is made visible only after bindNativeAd has taken the binder.
        adView.visibility = View.VISIBLE
    }
}
