/*
 * Copies one campaign's text, rating, image and store fields into native content and manages the
 * SDK views that present it. bindView registers the native view's clickable views with the
 * handler, and createImageView builds a media view once and then reuses it. destroyContent undoes
 * both: it unregisters any bound views, releases the handler and media view, and nulls every
 * reference. After that, bindView throws and both view factories return null.
 */
package com.velvovik.adapters.mintegral

import android.content.Context
import android.net.Uri
import android.view.View
import com.velvovik.mediation.NativeAdContent
import com.velvovik.sdk.nativead.NativeAdView2
import com.mbridge.msdk.foundation.entity.CampaignEx
import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.OnMBMediaViewListener
import com.mbridge.msdk.widget.MBAdChoice

internal class MintegralNativeAdData(
    ad: Campaign,
    private var nativeHandler: MBBidNativeHandler?,
    listener: MintegralNativeAd
) : NativeAdContent() {

    private var campaign: Campaign? = ad
    private var mediaView: MBMediaView? = null
    private var clickableViews: List<View>? = null
    private val mediaViewListener: OnMBMediaViewListener = listener

    init {
        title = ad.appName
        body = ad.appDesc
        callToAction = ad.adCall
        rating = ad.rating.toDouble()
        setInstalls(ad.numberRating)
        adLabel = ""

        icon = ad.iconDrawable
        // The icon URI needs a URL that is not blank and not the text "null". The image URI only
        // needs a non-empty string.
        if (ad.iconUrl.isValidUrl()) {
            iconUri = Uri.parse(ad.iconUrl)
        }
        image = ad.bigDrawable
        if (!ad.imageUrl.isNullOrEmpty()) {
            imageUri = Uri.parse(ad.imageUrl)
        }
        // For a CampaignEx, video depends on a valid encoded video URL; any other campaign is
        // marked as having video.
        hasVideo = if (ad is CampaignEx) ad.videoUrlEncode.isValidUrl() else true

        // A non-empty package name marks the ad as a store app.
        if (!ad.packageName.isNullOrEmpty()) {
            store = "Google Play"
        }
        adChoicesPlacement = 0
    }

    override fun createMediaView(context: Context): View? {
        val campaign = campaign
        if (campaign != null) {
            // A new choice view is built on every call.
            return MBAdChoice(context).also { it.setCampaign(campaign) }
        }
        return null
    }

    override fun createImageView(context: Context): View? {
        // The media view is created lazily and cached, so later calls return the same view, with
        // sound off and the agent as its media listener.
        var mediaView = mediaView
        if (mediaView == null) {
            campaign?.let { ad ->
                mediaView = MBMediaView(context).also {
                    it.setVideoSoundOnOff(false)
                    it.setNativeAd(ad)
                    it.setOnMediaViewListener(mediaViewListener)
                    this.mediaView = it
                }
            }
        }
        return mediaView
    }

    override fun destroyContent() {
        val handler = nativeHandler
        if (handler != null) {
            val views = clickableViews
            if (views != null) {
                // Views are unregistered only if bindView stored them.
                campaign?.let {
                    handler.unregisterView(null, views, it)
                }
            }
            handler.bidRelease()
            handler.setAdListener(null)
            // Every reference is nulled, so a second call does nothing.
            nativeHandler = null
        }

        mediaView?.destory()
        mediaView = null
        clickableViews = null
        campaign = null
    }

    override fun bindView(view: NativeAdView2) {
        val ad = campaign
        val handler = nativeHandler
        if (ad != null && handler != null) {
            // The clickable views are kept so that destroyContent can unregister exactly these.
            clickableViews = view.getClickableViews()
            handler.registerView(view, clickableViews, ad)
        } else throw UnsupportedOperationException("The ad may have already been destroyed")
    }

    companion object {
        private fun String?.isValidUrl(): Boolean {
            // Null, blank and the literal text "null" all count as invalid.
            return this != null && this.trim().isNotEmpty() && this != "null"
        }
    }
}
