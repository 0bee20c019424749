package app.nativeads

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * The views of a native ad view that show its assets: filled in one by one, then kept as the
 * holder of kind 0 made from the filled one.
 */
class NativeAdViewHolder() {
    var ageText: TextView? = null
    var favicon: ImageView? = null
    var feedbackImage: ImageView? = null
    var ratingView: View? = null
    var reviewCount: TextView? = null
    var warning: TextView? = null
    var body: TextView? = null
    var callToAction: TextView? = null
    var store: TextView? = null
    var icon: ImageView? = null
    var price: TextView? = null
    var sponsored: TextView? = null
    var title: TextView? = null
    var kind = 0

    constructor(views: NativeAdViewHolder, kind: Int) : this() {
        ageText = views.ageText; favicon = views.favicon; feedbackImage = views.feedbackImage
        ratingView = views.ratingView; reviewCount = views.reviewCount; warning = views.warning
        body = views.body; callToAction = views.callToAction; store = views.store; icon = views.icon
        price = views.price; sponsored = views.sponsored; title = views.title
        this.kind = kind
    }
}
