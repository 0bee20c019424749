/*
 * Shows the banner in the foreground activity if there is one. Otherwise it hands the view and
 * request to a BannerActivityListener that waits for the next activity resume.
 */
package com.fyber.offerwall

import app.ads.BannerActivityListener
import app.ads.BannerController
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest

class BannerRetryFunctionAlt(private val bannerView: BannerView) :
    (ActivityProvider, MediationRequest) -> Unit {
    override fun invoke(activityProvider: ActivityProvider, req: MediationRequest) {
        val activity = activityProvider.foregroundActivity
        if (activity != null) {
            (bannerView.bannerController as BannerController).showBanner(activity, req)
        } else {
            Logger.warn("The foreground activity was null. Waiting for a new resumed activity to show the banner.")
            activityProvider.addResumeListener(BannerActivityListener(bannerView, req))
        }
    }
}
