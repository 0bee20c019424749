/*
 * Drives one network placement through request, load, show and close, and reports each step to the
 * AgentsManager and two listeners. beginRequest calls the subclass's requestAd, and network SDK
 * callbacks are funnelled into a few handlers that hop to the worker or main thread through
 * ThreadHelper. Load state lives in errorCode and statusCode: -1 and 0 mean a cached ad, while a
 * failure stores its code and a retry delay. The manager is attached by initManager and supplies
 * context, activity and logging, with the application holder used when no manager is set.
 */
package com.velvovik.mediation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.y_2
import com.applovin.sdk.AppLovinAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.velvovik.internal.content.AdContentTracker
import com.velvovik.internal.impl.InvalidAdapter
import com.velvovik.internal.mediation.AgentLoadListener
import com.velvovik.internal.mediation.AgentsManager
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.base.ThreadHelper
import com.velvovik.sdk.nativead.NativeAdBase
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.model.Placement
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.unity3d.services.banners.BannerView
import config.AdsConfig
import com.velvovik.internal.AdsUtils as n

@Suppress("LeakingThis")
public abstract class MediationAgent(
    placementId: String
) : BaseAdAgent(
    placementId, NetworkUnitInfo()
), MediationInitListener {

    /**
     * The manager's context is used when one is attached; before initManager the application
     * context is used instead.
     */
    public val context: Context
        get() = manager?.context ?: (ServiceLocator.application as ApplicationHolder).getContext()

    /**
     * Stays -1.0 until initManager or setCpm sets it; setFooterECPM stores -0.1.
     */
    public final override var cpm: Double = -1.0

    /**
     * 0 means no result yet, -1 a successful load and any other value the last failure code;
     * isAdCached and disposeAd test for -1.
     */
    internal var errorCode: Int = 0

    /**
     * Set to true by onAdShownNotPaid.
     */
    public var isWaitForPayments: Boolean = false

    // Holders backing the listener properties below
    private val contentListenerRef = y_2(null, 19)
    private val loadListenerRef = y_2(null, 19)

    /**
     * Receives show, click, impression and show-failure events; for a non-banner agent, a failed
     * request is reported here instead of disposing the ad.
     */
    internal var contentListener: AdContentTracker?
        get() = contentListenerRef.v(::contentListener) as AdContentTracker?
        set(value) {
            contentListenerRef.y(value, ::contentListener)
        }

    /**
     * Receives only load outcomes: onAgentLoaded after a success that is cached, onAgentFailed
     * after a failure or a timeout.
     */
    internal var loadListener: AgentLoadListener?
        get() = loadListenerRef.v(::loadListener) as AgentLoadListener?
        set(value) {
            loadListenerRef.y(value, ::loadListener)
        }

    public var isShowWithoutNetwork: Boolean = true

    public final override fun beginRequest() {
        // Base request bookkeeping runs first, and only then does the subclass start its network
        // request.
        super.beginRequest()
        requestAd()
    }

    public abstract fun requestAd()

    /**
     * An unknown network reaches onMediationInitialized at once as an InvalidAdapter, and an
     * initialized one reaches it directly; otherwise this agent is passed to initialize as its
     * listener.
     */
    public fun initNetwork(net: String) {
        val wrapper = ServiceLocator.networks.findNetwork(net)
        if (wrapper == null) {
            onMediationInitialized(InvalidAdapter(net))
            return
        }
        if (wrapper.isInitialized) {
            onMediationInitialized(wrapper)
            return
        }
        log("Wait end of initialization $net")
        wrapper.initialize(this)
    }

    public override fun onMediationInitialized(wrapper: MediationNetwork) {
        // A subclass that calls initNetwork has to override this, because the base version throws
        // NotImplementedError.
        throw NotImplementedError()
    }

    public open fun onRequestMainThread() {
    }

    public open fun onDestroyMainThread(target: Any) {
    }

    public abstract fun showAd(activity: Activity)

    public open fun isAdCached(): Boolean {
        return errorCode == -1 && statusCode == 0
    }

    public open fun disposeAd() {
        // Only a successful load (-1) is reset to 0, so a stored failure code survives disposal.
        if (errorCode == -1) {
            errorCode = 0
        }
        creativeIdentifier = null
        log("Disposed", true)
    }

    /**
     * Disposal errors are logged and swallowed, so onRequestFailed still reaches loadListener
     * after disposing.
     */
    internal fun safeDisposeAd() {
        try {
            disposeAd()
        } catch (e: Throwable) {
            warning("Dispose error: $e")
        }
    }

    public fun findActivity(): Activity {
        return manager?.context as? Activity
            ?: (ServiceLocator.application as ApplicationHolder).getActivity()
    }

    public fun setFooterECPM() {
        // -0.1 is the same bound initManager uses, where any cpm not above -0.1 leaves the current
        // value in place.
        cpm = -0.1
        priceAccuracy = 2
    }

    public fun requestMainThread() {
        ThreadHelper.postToMain {
            onRequestMainThread()
        }
    }

    public fun destroyMainThread(target: Any?) {
        runCatching {
            // A null target does nothing; the destroy runs 15 later on the main thread, and only
            // errors raised while posting are caught here, not errors from onDestroyMainThread
            // itself.
            target?.let { ThreadHelper.postToMainDelayed(15) { onDestroyMainThread(it) } }
        }.getOrElse {
            warning(it.toString())
        }
    }

    /*
     *   Mediation Events
     */

    public open fun onAdFailedToLoad(
        message: String?,
        errorCode: Int,
        errorDelay: Int = -1
    ) {
        // A null message is replaced by a text built from the error code.
        val task = Runnable { onRequestFailed(message ?: n.K(errorCode), errorCode, errorDelay) }
        // Delay 0 sends the failure through the main handler; any other delay, including the
        // default -1, runs it on the worker.
        if (errorDelay == 0) {
            ThreadHelper.mainHandler.b(0, task)
        } else {
            ThreadHelper.postToWorker(task)
        }
    }

    public open fun onAdLoaded() {
        ThreadHelper.postToWorker {
            onRequestSuccess()
        }
    }

    public fun onRequestSuccess() {
        log("Loaded [$lastResponseTime ms]")
        // errorCode -1 with statusCode 0 is exactly what the base isAdCached checks, so this state
        // has to be set before the check below.
        errorCode = -1
        error = ""
        statusCode = 0
        // After a success, the retry delay is reset from the config and the retry time is cleared.
        retryDelay = n.I(AdsConfig.instance)
        retryTime = 0L
        // A subclass may add conditions to isAdCached, such as a banner needing a view; when they
        // fail, the load becomes failure 1001 and loadListener never sees a success.
        if (!isAdCached()) {
            onRequestFailed("Loaded but not cached", 1001, -1)
            return
        }
        manager?.onAgentResponse(this)
        loadListener?.onAgentLoaded(this)
    }

    internal fun onRequestFailed(
        message: String,
        code: Int,
        errorDelay: Int
    ) {
        log("Failed to load: $message [$lastResponseTime ms]", true)
        errorCode = code
        // Codes 2, 6 and 1004 override the caller's delay: onAdFailedToLoad(null, 6) stores 360000
        // rather than -1, and code 2 stores 10000.
        setErrorDelay(
            message, when (code) {
                2 -> 10000
                6, 1004 -> 360000
                else -> errorDelay
            }
        )
        manager?.onAgentResponse(this)
        val listener = contentListener
        // A non-banner agent with a content listener reports a show failure and stops without
        // telling loadListener; with no listener, any agent disposes its ad; a banner with a
        // listener keeps its ad. Every path except the first ends at loadListener.
        if (this !is BannerMediationAgent || listener == null) {
            if (listener != null) {
                listener.onShowFailed(this, message)
                return
            }
            safeDisposeAd()
        }
        loadListener?.onAgentFailed(this)
    }

    final override fun onRequestTimeout() {
        // A timeout sets status 4 and leaves errorCode alone, so isAdCached stays false until a
        // later success resets the status.
        statusCode = 4
        log("Load timeout", true)
        manager?.onAgentResponse(this)
        loadListener?.onAgentFailed(this)
    }

    public open fun onAdShown() {
        contentListener?.onShown(this)
    }

    public open fun onAdShownNotPaid() {
        // Marks the impression as waiting for payment, then reports the show the same way
        // onAdShown does.
        isWaitForPayments = true
        contentListener?.onShown(this)
    }

    public fun onAdRevenuePaid() {
        contentListener?.reportImpression(this)
    }

    public open fun onAdClosed() {
        // Disposal is deferred 200 on the worker, and its errors are logged rather than
        // propagated. The show ends after it: NetworkTask 4 tells the content listener, which
        // loads the next ad.
        ThreadHelper.postToWorkerDelayed(200) {
            runCatching {
                disposeAd()
            }.onFailure { warning("Dispose error: $it") }
            NetworkTask(this, 4, null).run()
        }
    }

    public fun onAdClicked() {
        contentListener?.let {
            log("Click")
            it.trackAnalytics(this, "Click")
            androidx.activity.f_2(it.eventSink).a(0, Unit)
        }
    }

    public fun onAdCompleted() {
        contentListener?.let {
            // Sets bit 4 in the listener's state without clearing the other bits, so repeated
            // calls change nothing further.
            it.state = it.state or 4
        }
    }

    public fun onAdNotReadyToShow() {
        // Goes through showFailed, which BannerMediationAgent overrides to report a load failure
        // instead.
        showFailed("Ad not ready")
    }

    public open fun showFailed(error: String) {
        ThreadHelper.postToWorker {
            contentListener?.onShowFailed(this, error)
        }
    }

    public open fun userRewardVerified(ad: AppLovinAd?, map: Map<*, *>?) {
        onAdCompleted()
    }

    public fun logAnalytics(eventName: String, content: Bundle) {
        val analytics = ServiceLocator.analytics
        // Events are skipped while flag 8 is set
        if ((analytics.flags and 8) != 8) {
            analytics.logEvent(content, eventName)
        }
    }

    public fun log(message: String) {
        log(message, false)
    }

    internal open fun initManager(manager: AgentsManager, cpm: Double, netInfo: AdData) {
        error = ""
        this.manager = manager
        networkInfo = netInfo
        // Values at or below -0.1 leave cpm unchanged; for example, passing the default -1.0 keeps
        // the current price.
        if (cpm > -0.1) {
            this.cpm = cpm
        }
    }

    public fun log(message: String, isError: Boolean) {
        manager?.log(message, this)
    }

    public fun warning(message: String) {
        manager?.warning(message, this)
    }

    @JvmName("setCpmValue")
    public fun setCpm(cpm: Double) {
        this.cpm = cpm
    }

    /**
     * The network SDK callbacks below map onto the shared handlers: load callbacks to onAdLoaded,
     * show starts to onAdShown, logged impressions to onAdRevenuePaid, clicks to onAdClicked,
     * rewards to onAdCompleted and dismissals to onAdClosed.
     */
    public open fun adReceived(ad: AppLovinAd?) = onAdLoaded()

    public open fun onBannerLoaded(view: BannerView?) = onAdLoaded()

    public open fun onUnityAdsAdLoaded(placementId: String?) = onAdLoaded()

    public open fun onNativeAdLoaded(ad: NativeAdBase) = onAdLoaded()

    public open fun onInneractiveSuccessfulAdRequest(adSpot: InneractiveAdSpot?) = onAdLoaded()

    public open fun onBannerShown(bannerView: BannerView?) = onAdRevenuePaid()

    public open fun onAdImpression(placementId: String?) = onAdShown()

    public open fun adDisplayed(ad: AppLovinAd?) = onAdShown()

    public open fun onUnityAdsShowStart(placementId: String?) = onAdShown()

    public open fun onAdShowed() = onAdShown()

    public open fun onAdShow(ids: MBridgeIds?) = onAdShown()

    public open fun onLoggingImpression(code: Int) = onAdRevenuePaid()

    public open fun onLogImpression(mBridgeIds: MBridgeIds?) = onAdRevenuePaid()

    public open fun onUnityAdsShowClick(placementId: String?) = onAdClicked()

    public open fun onAdClick(campaign: Campaign?) = onAdClicked()

    public open fun onAdClick(placementId: String?) = onAdClicked()

    public open fun onAdRewarded(placement: Placement?, info: AdInfo?) = onAdCompleted()

    public open fun adClicked(ad: AppLovinAd?) {
        onAdClicked()
    }

    public open fun onAdRewarded(adSpot: InneractiveAdSpot?) {
        onAdCompleted()
    }

    public open fun onAdClicked(adSpot: InneractiveAdSpot?) {
        onAdClicked()
    }

    public open fun onAdClicked(info: AdInfo?) = onAdClicked()

    public open fun onAdClicked(ids: MBridgeIds?) = onAdClicked()

    public open fun onUserEarnedReward(item: PAGRewardItem?) = onAdCompleted()

    public open fun onBannerClick(bannerView: BannerView?) = onAdClicked()

    public open fun onVideoAdClicked(ids: MBridgeIds?) = onAdClicked()

    public open fun onClick(ids: MBridgeIds?) = onAdClicked()

    public open fun adHidden(ad: AppLovinAd?) = onAdClosed()

    public open fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) = onAdClosed()

    public open fun onAdDismissed(adSpot: InneractiveAdSpot?) = onAdClosed()

    public open fun onAdDismissed() = onAdClosed()

    public open fun onAdClicked(placement: Placement?, info: AdInfo?) = onAdClicked()

    public fun onAdFailedToLoad(code: Int) = onAdFailedToLoad(null, code, -1)

    public fun onAdRevenuePaid(revenue: Double, priceAccuracy: Int) {
        // CPM is a price per thousand, so revenue is scaled by 1000 before the comparison: revenue
        // 0.002 with cpm 3.0 gives 2.0 < 3.0 and logs the change.
        if (revenue * 1000.0 < cpm) {
            log("Revenue is changed")
        }
        // Non-positive revenue still logs an impression, with 0.0 and accuracy 2.
        if (revenue > 0.0) {
            contentListener?.logImpression(this, revenue, priceAccuracy)
        } else {
            contentListener?.logImpression(this, 0.0, 2)
        }
    }
}
