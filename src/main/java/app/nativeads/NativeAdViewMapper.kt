/*
 * Builds a NativeAdViewHolder for a NativeAdView. Standard asset views come from the view's own
 * getters. Extra assets are looked up by the ids that the extras bundle stores under fixed keys.
 * Each candidate view is passed to d_2.p with its expected widget class, and the result is cast as
 * nullable. The rating is handled separately.
 */
package app.nativeads

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.d_2
import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.mobile.ads.nativeads.Rating

class NativeAdViewMapper(
    extras: Bundle
) {

    /**
     * Built once from the extras, so a key missing from the bundle always yields a null view.
     */
    val assets = NativeAssetLookup(extras)

    fun toViewHolder(nativeAdView: NativeAdView): NativeAdViewHolder {
        val body = d_2.p(nativeAdView.bodyView, TextView::class.java) as TextView?
        val callToAction = d_2.p(nativeAdView.callToActionView, TextView::class.java) as TextView?
        val store = d_2.p(nativeAdView.storeView, TextView::class.java) as TextView?
        val icon = d_2.p(nativeAdView.iconView, ImageView::class.java) as ImageView?
        val media = d_2.p(nativeAdView.imageView, ImageView::class.java) as ImageView?
        val price = d_2.p(nativeAdView.priceView, TextView::class.java) as TextView?
        val sponsored = d_2.p(nativeAdView.advertiserView, TextView::class.java) as TextView?
        val title = d_2.p(nativeAdView.headlineView, TextView::class.java) as TextView?
        val lookup = assets
        // Only these five keys and "rating" are read from the extras.
        val ageView = lookup.findAssetView(nativeAdView, "age")
        val faviconView = lookup.findAssetView(nativeAdView, "favicon")
        val feedbackView = lookup.findAssetView(nativeAdView, "feedback")
        val reviewCountView = lookup.findAssetView(nativeAdView, "review_count")
        val warningView = lookup.findAssetView(nativeAdView, "warning")
        val holder = NativeAdViewHolder()
        holder.ageText = d_2.p(ageView, TextView::class.java) as TextView?
        holder.favicon = d_2.p(faviconView, ImageView::class.java) as ImageView?
        holder.feedbackImage = d_2.p(feedbackView, ImageView::class.java) as ImageView?
        var ratingView: View? = null
        try {
            // The safe cast turns a view that is not a Rating into null, and the result is kept
            // only if it is also a View.
            val rating = lookup.findAssetView(nativeAdView, "rating") as? Rating
            if (rating is View) {
                ratingView = rating
            }
        } catch (e: Exception) {
            // The rating view is optional
        }
        // Stays null when the rating is missing, of the wrong type, or when the lookup threw.
        holder.ratingView = ratingView
        holder.reviewCount = d_2.p(reviewCountView, TextView::class.java) as TextView?
        holder.warning = d_2.p(warningView, TextView::class.java) as TextView?
        holder.body = body
        holder.callToAction = callToAction
        holder.store = store
        holder.icon = icon
        holder.price = price
        holder.sponsored = sponsored
        holder.title = title
        // The returned holder is a new one built from the filled-in holder.
        return NativeAdViewHolder(holder, 0)
    }
}
