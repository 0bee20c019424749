/*
 * Defers showing a banner until an activity is available: on the first non-null activity it
 * unregisters itself and hands that activity and the mediation request to the banner's controller.
 */
package app.ads

import android.app.Activity
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.ActivityProvider as ContextReference
import com.fyber.fairbid.mediation.request.MediationRequest

class BannerActivityListener(
        private val bannerView: BannerView,
        private val mediationRequest: MediationRequest
) : ActivityProvider.a {
    override fun a(activityProvider: ActivityProvider, activity: Activity?) {
        // A null activity keeps the listener registered for a later activity.
        if (activity == null) {
            return
        }
        (activityProvider as ContextReference).e.remove(this)
        (bannerView.bannerController as BannerController).showBanner(activity, mediationRequest)
    }
}
