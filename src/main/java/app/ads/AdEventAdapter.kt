/*
 * Adapts ad-network callbacks and a few utility tasks onto one class whose behaviour is chosen by
 * the constructor used. Each constructor fixes an integer kind and stores its argument as payload.
 * Every override then either switches on kind or casts payload to the type it expects, so each
 * method must only be called on an instance built with the matching constructor. Pangle and
 * Marketplace callbacks become events on the matching adapter's AdDisplay streams and listeners.
 * Banner callbacks move the banner view between parents, and the remaining members build parameter
 * maps, privacy info or an install report.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import android.app.Activity
import android.content.Context
import android.util.SparseArray
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.marketplace.fairbid.bridge.MarketplaceAdShowError
import com.fyber.requesters.RequestError
import app.fullscreen.MarketplaceInterstitialListener
import fairbid.PrivacyStore
import org.json.JSONObject
import app.ads.BannerListener2
import t5.EndpointRegistry
import logging.Logger2

class AdEventAdapter : BannerListener2, ParamsProvider, PAGBannerAdInteractionListener,
    MarketplaceInterstitialListener, PAGInterstitialAdInteractionListener, PAGRewardedAdInteractionListener {

    /**
     * Set once by the constructor and read by toMap and the Pangle callbacks to pick a branch;
     * each constructor uses a distinct value from 0 to 11, tied to one payload type.
     */
    private val kind: Int
    /**
     * Holds the constructor argument, typed according to kind; only the string constructor leaves
     * it null. Readers cast it without checking kind.
     */
    var payload: Any? = null
        private set

    /**
     * Checks the app id with n.u and throws IllegalArgumentException when that returns true; the
     * id itself is not kept, so payload stays null for kind 2.
     */
    constructor(string: String?) {
        kind = 2
        if (n.u(string)) {
            throw IllegalArgumentException("App id cannot be null nor empty.")
        }
    }

    constructor(customParams: Map<*, *>) {
        kind = 4
        payload = customParams
    }

    constructor(fetchFailure: FetchFailure) {
        kind = 5
        payload = fetchFailure
    }

    constructor() {
        kind = 7
        // Keys 0 to 6 each get an ErrorCodeMapper with its own argument; the capacity of 10 only
        // sizes the array, which ends up holding seven entries.
        payload = SparseArray<ErrorCodeMapper>(10).also {
            it.put(0, ErrorCodeMapper(1))
            it.put(1, ErrorCodeMapper(6))
            it.put(2, ErrorCodeMapper(3))
            it.put(3, ErrorCodeMapper(0))
            it.put(4, ErrorCodeMapper(2))
            it.put(5, ErrorCodeMapper(4))
            it.put(6, ErrorCodeMapper(5))
        }
    }

    constructor(metadataReport: MetadataReport) {
        kind = 1
        payload = metadataReport
    }

    constructor(photographerResolver: MainThreadHandler) {
        kind = 0
        payload = photographerResolver
    }

    constructor(privacyStore: PrivacyStore) {
        kind = 3
        payload = privacyStore
    }

    constructor(pangleBannerAdapter: PangleBannerAdapter) {
        kind = 6
        payload = pangleBannerAdapter
    }

    constructor(pangleInterstitialAdapter: PangleInterstitialAdapter) {
        kind = 8
        payload = pangleInterstitialAdapter
    }

    constructor(pangleRewardedAdapter: PangleRewardedAdapter) {
        kind = 11
        payload = pangleRewardedAdapter
    }

    constructor(cachedInterstitialAd: MarketplaceCachedInterstitialAd) {
        kind = 10
        payload = cachedInterstitialAd
    }

    constructor(userView: ViewGroup) {
        kind = 9
        payload = userView
    }

    /**
     * Kind 1 builds a fresh map from the metadata report; every other kind returns payload cast to
     * a map, which matches the map constructor (kind 4).
     */
    override fun toMap(): Map<*, *> {
        when (this.kind) {
            1 -> {
                val mutableMap = LinkedHashMap<String, Any>()
                val metadataReport = this.payload as MetadataReport
                val webviewInterceptorContent = metadataReport.webviewInterceptorContent
                // Each interceptor entry is added only when its content is non-null, so a report
                // with neither yields an empty map; non-null content that is not valid JSON makes
                // the JSONObject constructor throw JSONException.
                if (webviewInterceptorContent != null) {
                    mutableMap["webview_interceptor"] = JSONObject(webviewInterceptorContent)
                }
                val loadInterceptorContent = metadataReport.loadInterceptorContent
                if (loadInterceptorContent != null) {
                    mutableMap["load_interceptor"] = JSONObject(loadInterceptorContent)
                }
                return mutableMap
            }
            else -> return this.payload as Map<*, *>
        }
    }

    /**
     * Kind 6 routes to the banner adapter, kind 8 to the interstitial one, and any other kind is
     * treated as the rewarded adapter (kind 11).
     */
    override fun onAdClicked() {
        when (this.kind) {
            6 ->
                (this.payload as PangleBannerAdapter).adDisplay.clickEventStream.sendEvent(true)
            8 ->
                (this.payload as PangleInterstitialAdapter).adDisplay.clickEventStream.sendEvent(true)
            else ->
                (this.payload as PangleRewardedAdapter).adDisplay.clickEventStream.sendEvent(true)
        }
    }

    override fun onAdDismissed() {
        when (this.kind) {
            // Banner dismissals are ignored; only the full-screen formats mark their close
            // listener.
            6 -> { }
            8 -> (this.payload as PangleInterstitialAdapter).adDisplay.closeListener.set(true)
            else -> (this.payload as PangleRewardedAdapter).adDisplay.closeListener.set(true)
        }
    }

    override fun onAdShowed() {
        when (this.kind) {
            // For banners, the show callback is what counts as the billable impression.
            6 -> { (this.payload as PangleBannerAdapter).adDisplay.billableImpressionListener.set(true) }
            8 -> { (this.payload as PangleInterstitialAdapter).let {
                    it.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
                    // After the display success event, metadata for this ad type and instance is
                    // requested, with a CachedAdMetadataCallback bound to the same adapter
                    // receiving it.
                    it.metadataProvider.getMetadataForInstance(it.adType, it.instanceId, CachedAdMetadataCallback(it))
                }
            }
            else -> { (this.payload as PangleRewardedAdapter).let {
                    it.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
                    it.metadataProvider.getMetadataForInstance(it.adType, it.instanceId, CachedAdMetadataCallback(it))
                }
            }
        }
    }

    override fun onShowFailed(adError: MarketplaceAdShowError) {
    }

    override fun onBannerLoaded(bannerView: BannerView) {
        // The as? cast makes this a no-op when the banner has no parent or its parent is not a
        // ViewManager; detaching it lets it be added to another container later.
        val parent = bannerView.parent as? ViewManager
        parent?.removeView(bannerView)
    }

    override fun onBannerClicked(bannerView: BannerView) {
    }

    override fun onBannerExpanded(bannerView: BannerView, activity: Activity) {
        // Adds the banner to the kind 9 container, filling both dimensions and centered
        // horizontally; ViewGroup.addView throws IllegalStateException if the banner still has a
        // parent, so it must already be detached, as onBannerLoaded does.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        (this.payload as ViewGroup).addView(bannerView, layoutParams)
    }

    /**
     * The three Marketplace interstitial callbacks cast payload unconditionally and so assume the
     * kind 10 constructor; each logs and then forwards to the matching AdDisplay channel.
     */
    override fun onInterstitialClosed() {
        (this.payload as MarketplaceCachedInterstitialAd).let {
            Logger.debug("MarketplaceCachedInterstitialAd - onClose() called")
            it.adDisplay.closeListener.set(true)
        }
    }

    override fun onInterstitialImpression() {
        (this.payload as MarketplaceCachedInterstitialAd).let {
            Logger.debug("MarketplaceCachedInterstitialAd - onImpression() called")
            it.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        }
    }

    override fun onClick() {
        (this.payload as MarketplaceCachedInterstitialAd).let {
            Logger.debug("MarketplaceCachedInterstitialAd - onClick() called")
            it.adDisplay.clickEventStream.sendEvent(true)
        }
    }

    override fun onUserEarnedRewardFail(errorCode: Int, errorMessage: String?) {  }
    /**
     * Valid only for the rewarded adapter (kind 11): the reward amount and name are logged, then
     * the reward listener is set to true. A reward failure produces nothing.
     */
    override fun onUserEarnedReward(rewardItem: PAGRewardItem) {
        Logger.debug("PangleRewardedAdShowListener - onUserEarnedReward triggered with rewardItem containing " +
            "rewardAmount = " + rewardItem.rewardAmount + " for " + rewardItem.rewardName)
        (this.payload as PangleRewardedAdapter).adDisplay.rewardListener.set(true)
    }

    /** A picture of a network's ad view, taken the way views are taken (kind 0). */
    fun photographView(network: String, view: android.view.View): android.graphics.Bitmap? =
        ((payload as MainThreadHandler).alternativeScreenshotTaker.value as BannerScreenshotStrategy).drawView(view)

    /**
     * Needs the kind 3 constructor. Combines the parsed USP and GDPR values with whether each raw
     * key is stored. The GDPR key is checked in privacyPreferences and the USP key in
     * defaultPreferences. PrivacyInfo receives them in the order: USP value, GDPR present, USP
     * present, GDPR value.
     */
    fun getPrivacyInfo(): PrivacyInfo {
        val contextReference = this.payload as PrivacyStore
        val parseUsp = contextReference.parseUsp()
        val parseGdpr = contextReference.parseGdpr()
        val containsGdpr =
            contextReference.privacyPreferences.contains("gdpr_consent_string")
        val containsUsp =
            contextReference.defaultPreferences.contains("IABUSPrivacy_String")
        return PrivacyInfo(
            parseUsp,
            containsGdpr,
            containsUsp,
            parseGdpr
        )
    }

    /**
     * Needs the kind 4 constructor with a HashMap payload, because the custom parameters are cast
     * to HashMap. On unsupported devices only a log line is written and nothing is sent.
     */
    fun reportInstall(context: Context) {
        if (!InstallTracker.isDeviceSupported())
        {
            Logger2.log("InstallReporter",
                RequestError.DEVICE_NOT_SUPPORTED.getDescription())
        }
        else
        {
            // Double-checked locking on the InstallTracker class creates the shared tracker at
            // most once across threads; the inner check stops a thread that waited on the lock
            // from replacing a tracker another thread just created.
            if (InstallTracker.instance == null) {
                synchronized(InstallTracker::class.java) {
                    if (InstallTracker.instance == null) {
                        // Throws NullPointerException at this point if no context is given.
                        java.util.Objects.requireNonNull(context)
                        InstallTracker.instance = InstallTracker(context)
                    }
                }
            }
            val appInfo = com.fyber.c_2.a().d
            val endpoints = EndpointRegistry.instance
            // The install url comes from the endpoint registry only when n.u(null) is true;
            // otherwise the request is built with a null url.
            val url = if (n.u(null)) endpoints.urls["installs"] else null
            val updatedInstallRequest = InstallRequest(url, appInfo)
            val customParams = this.payload as HashMap<String, Any>
            // Custom parameters are merged into the request extras only when u0_2.f accepts them,
            // and the extras map is created on first use.
            if (com.google.android.play.core.assetpacks.u0_2.f(customParams))
            {
                if (updatedInstallRequest.extras == null) updatedInstallRequest.extras = HashMap()
                updatedInstallRequest.extras!!.putAll(customParams)
            }
            // The request is flagged asynchronous and persistent before it goes to
            // InstallRequestTask, which runs on a newly started thread, so this method returns
            // without waiting for the send.
            updatedInstallRequest.async = true
            updatedInstallRequest.persistent = true

            Thread(
                InstallRequestTask(
                    0,
                    updatedInstallRequest, com.facebook.login.g_2()
                )
            ).start()
        }
    }
}
