/*
 * Shows Vungle banners through the mediation banner agent. It tracks the banner last registered
 * for each placement in the shared bannersByPlacement map. A request calls Banners.loadBanner;
 * onAdLoad then fetches the VungleBanner, creates an empty FrameLayout and reports the load.
 * Adding the banner to that layout and rendering it wait for resume. impressionComplete marks the
 * banner as viewed, which lets the next load for the same placement destroy it; until then, new
 * requests and loads fail with code 8. Errors are routed through reportError.
 */
package com.velvovik.adapters.vungle

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.mediation.BannerMediationAgent
import com.vungle.warren.AdConfig
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.Banners
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.VungleBanner
import com.vungle.warren.error.VungleException
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class VungleBannerAd(
    placement: String,
    private val adMarkup: String?
) : BannerMediationAgent(placement), LoadAdCallback, PlayAdCallback {

    private var vungleBanner: VungleBanner? = null

    private var bannerContainer: FrameLayout? = null

    /**
     * Set after getBanner and cleared by the first render in resume, by onError, or by an
     * unexpected throw from getBanner.
     */
    private var shouldRender = false

    /**
     * Set by impressionComplete and reset on each successful load. Other instances read it through
     * bannersByPlacement to decide whether this banner may be replaced.
     */
    private val impressionRecorded = AtomicBoolean()

    override fun getView(): View? = bannerContainer

    override fun onAdEnd(placementId: String?) = Unit

    override fun onAdLoad(placementId: String?) {
        // A callback for a different placement only logs a warning.
        if (placementId != this.placementId) {
            warning("Loaded wrong Ad format placement: $placementId")
            return
        }
        // A previous banner for this placement that has recorded its impression is destroyed, and
        // its map entry is cleared. One that has not stops this load with VungleException(8),
        // which reportError maps to "Instance already presenting or loading". A collected
        // WeakReference yields null and counts as no previous banner.
        val bannersByPlacement = bannersByPlacement
        val lastByPlacement = bannersByPlacement[this.placementId]?.get()
        if (lastByPlacement != null) {
            if (lastByPlacement.impressionRecorded.get()) {
                val lastInstance = lastByPlacement.vungleBanner
                if (lastInstance != null) {
                    lastInstance.destroyAd()
                } else {
                    warning("Banner is presented but instance is null")
                }
                bannersByPlacement[this.placementId] = null
            } else {
                reportError(VungleException(8))
                return
            }
        }

        // Set before getBanner so that onError, reached from the VungleException catch, can clear
        // it and make the check below skip setup.
        shouldRender = true
        val vungleAd: VungleBanner? = try {
            Banners.getBanner(
                this.placementId, adMarkup, BannerAdConfig(
                    when (sizeId) {
                        1 -> AdConfig.AdSize.BANNER_LEADERBOARD
                        2 -> AdConfig.AdSize.VUNGLE_MREC
                        else -> AdConfig.AdSize.BANNER
                    }
                ), this
            )
        } catch (e: VungleException) {
            onError(this.placementId, e)
            null
        } catch (t: Throwable) {
            // Any other throwable fails the load with its text and 0.
            shouldRender = false
            onAdFailedToLoad(t.toString(), 0)
            null
        }

        // Registers this agent for the placement, resets the impression flag and creates the
        // wrap-content container that getView returns. The banner is only added to the container
        // in resume.
        if (vungleAd != null && shouldRender) {
            vungleBanner = vungleAd
            vungleAd.disableLifeCycleManagement(true)
            bannersByPlacement[this.placementId] = WeakReference(this)
            impressionRecorded.set(false)
            val layout = FrameLayout(context)
            layout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            bannerContainer = layout
            onAdLoaded()
        }
    }

    override fun onDestroyMainThread(target: Any) {
        // Only the agent currently registered for the placement clears the entry and destroys the
        // target. In every case, the container is emptied and released.
        val bannersByPlacement = bannersByPlacement
        val lastByPlacement = bannersByPlacement[placementId]?.get()
        if (lastByPlacement == this) {
            bannersByPlacement[placementId] = null
            if (target is VungleBanner) {
                target.destroyAd()
            }
        }
        bannerContainer?.removeAllViews()
        bannerContainer = null
    }

    override fun onRequestMainThread() {
        // The same guard as in onAdLoad: while the placement's last banner has no recorded
        // impression, the request fails with code 8 before Vungle is asked to load.
        val lastByPlacement = bannersByPlacement[placementId]?.get()
        if (lastByPlacement != null) {
            if (!lastByPlacement.impressionRecorded.get()) {
                reportError(VungleException(8))
                return
            }
        }
        Banners.loadBanner(
            placementId,
            adMarkup,
            BannerAdConfig(
                when (sizeId) {
                    1 -> AdConfig.AdSize.BANNER_LEADERBOARD
                    2 -> AdConfig.AdSize.VUNGLE_MREC
                    else -> AdConfig.AdSize.BANNER
                }
            ), this
        )
    }

    override fun resume() {
        super.resume()
        val bannerInstance = vungleBanner
        // Renders once per load, because shouldRender is cleared afterwards and later resumes do
        // nothing. The container is non-null here because onAdLoad sets it together with
        // vungleBanner.
        if (bannerInstance != null && shouldRender) {
            val bannerContainer = bannerContainer!!
            bannerInstance.setAdVisibility(true)
            bannerContainer.addView(bannerInstance)
            bannerInstance.renderAd()
            shouldRender = false
        }
    }

    override fun onAdEnd(placementId: String?, completed: Boolean, isCtaClicked: Boolean) = Unit

    override fun disposeAd() {
        super.disposeAd()
        // The banner passes through onDestroyMainThread, which also releases the container.
        destroyMainThread(vungleBanner)
        vungleBanner = null
    }

    override fun impressionComplete() {
        impressionRecorded.set(true)
    }

    override fun isAdCached(): Boolean {
        // Counts as cached only while the base agrees and a banner instance is still held.
        return super.isAdCached() && vungleBanner != null
    }

    override fun onAdClick(placementId: String?) {
        if (placementId == this.placementId) onAdClicked()
    }

    override fun onAdLeftApplication(placementId: String?) = Unit

    override fun onAdRewarded(placementId: String?) = Unit

    override fun onAdStart(placementId: String?) = Unit

    override fun onAdViewed(placementId: String?) = Unit

    /**
     * A matching error cancels any pending render and maps the code through reportError.
     */
    override fun onError(placementId: String?, exception: VungleException?) {
        if (placementId == this.placementId) {
            shouldRender = false
            reportError(exception)
        }
    }
}
