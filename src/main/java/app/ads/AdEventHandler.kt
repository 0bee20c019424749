/*
 * Acts as one callback object that plays one of several roles, picked by the constructor and
 * recorded in type; the untyped owner and state fields hold that role's collaborators and are cast
 * back on each call. Ad-loading roles for Mintegral and marketplace holders complete a
 * SettableFuture with a DisplayableFetchResult on load success or failure, and forward click,
 * impression, close and show-error events to the holder's AdDisplay streams. Type 6 is a retry
 * schedule: delay reads the current step from an AtomicInteger, advance moves it forward and reset
 * restarts it. Type 2 queues analytics events, and type 9 posts them over HTTP.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import app.fullscreen.MarketplaceInterstitialAdUnit
import app.fullscreen.MarketplaceRewardedAdUnit
import app.marketplace.MarketplaceAd
import app.marketplace.MarketplaceBannerAdUnit
import app.marketplace.MarketplaceCallback
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.marketplace.fairbid.bridge.MarketplaceAdLoadError
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import app.helpers.PooledHolder
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AdEventHandler : MarketplaceCallback, NewInterstitialListener, RewardVideoListener, RetryPolicy, BannerAdListener {
    companion object {
        @Volatile
        var instance: AdEventHandler? = null
        fun getInstance(context: Context): AdEventHandler? {
            if (instance == null) {
                synchronized(AdEventHandler::class.java) {
                    if (instance == null) {
                        instance = AdEventHandler(context)
                    }
                }
            }
            return instance
        }
    }

    // Selects which role this instance plays; each constructor sets its own value
    val type: Int

    /**
     * Role-specific slot whose content depends on the constructor: a SettableFuture for the
     * ad-loading roles, SharedPreferences for types 0 and 11, the event configuration for type 2,
     * the step index for type 6 and the logger for type 9; reset replaces it, so it is a var.
     */
    var state: Any
    /**
     * Role-specific collaborator; each callback casts it to the type its role expects.
     */
    val owner: Any

    /**
     * Used by type 6: returns the current step's delay in milliseconds, floored at 0. Example:
     * steps [1000, 5000, 30000] at index 1 give 5000, and a negative entry such as -2000 gives 0.
     */
    override val delay: Long
        get() = max((owner as LongArray)[(state as AtomicInteger).get()], 0L)

    /**
     * Type 1, marketplace rewarded listener: onMarketplaceAdLoaded stores the loaded unit on the
     * holder and completes result.
     */
    constructor(rewardedAd: RewardedAdHolder, result: SettableFuture<*>) {
        type = 1
        owner = rewardedAd
        state = result
    }

    /**
     * Type 11 reads last_fairbid_version through the else branch of getStoredVersion.
     */
    constructor(
        context: Context,
        appInfo: AppInfo
    ) {
        type = 11
        owner = appInfo
        state = context.getSharedPreferences("testsuite_preferences", Context.MODE_PRIVATE)
        val storedVersion = getStoredVersion()
        // Clears was_displayed whenever the stored version differs from the SDK version, including
        // when none is stored (null), so the flag does not carry over to another SDK version.
        if (appInfo.sdkVersion != storedVersion) {
            (state as SharedPreferences).edit().remove("was_displayed").apply()
        }
    }

    /**
     * Type 0, the role built by getInstance; getStoredVersion reads owner as AppCredentials for
     * this role.
     */
    constructor(context: Context) {
        type = 0
        state = context.getSharedPreferences("FyberPreferences", Context.MODE_PRIVATE)
        owner = com.fyber.c_2.a().d
    }

    /**
     * Type 2: queueEvent checks the configuration held in state and dispatches through the
     * scheduler held in owner.
     */
    constructor(queuingEventSender: AdTaskScheduler, analyticsEventConfiguration: AnalyticsEventConfiguration) {
        type = 2
        owner = queuingEventSender
        state = analyticsEventConfiguration
    }

    /**
     * Type 3, Mintegral interstitial listener: the type switches in onAdClose, onAdShow and
     * onShowFail take their interstitial branch only for this value.
     */
    constructor(interstitialUnit: CachedAdHolder, result: SettableFuture<*>) {
        type = 3
        owner = interstitialUnit
        state = result
    }

    /**
     * Type 4, Mintegral rewarded listener: it takes the else branch of those same switches.
     */
    constructor(rewardedUnit: CachedRewardedAd, result: SettableFuture<*>) {
        type = 4
        owner = rewardedUnit
        state = result
    }

    /**
     * Type 5 keeps the winning NetworkResult in owner.
     */
    constructor(winningResult: NetworkResult, result: androidx.core.app.v0_2) {
        type = 5
        owner = winningResult
        state = result
    }

    /**
     * Type 6 converts every step to milliseconds once, so delay needs no unit, and starts at step
     * 0. Example: [2, 10] in SECONDS becomes [2000, 10000].
     */
    constructor(ls: LongArray, unit: TimeUnit) {
        type = 6
        state = AtomicInteger(0)

        val msArray = LongArray(ls.size)
        for (i in ls.indices) {
            msArray[i] = unit.toMillis(ls[i])
        }
        owner = msArray
    }

    /**
     * Type 7, marketplace banner listener.
     */
    constructor(cachedAd: MarketplaceCachedBannerAd, result: SettableFuture<*>) {
        type = 7
        owner = cachedAd
        state = result
    }

    /**
     * Type 8, Mintegral banner listener that serves onLoadSuccessed, onLoadFailed, onClick and
     * onLogImpression.
     */
    constructor(bannerAd: CachedBannerAd, result: SettableFuture<*>) {
        type = 8
        owner = bannerAd
        state = result
    }

    /**
     * Type 9: owner supplies the executor requests run on, and state logs send errors.
     */
    constructor(handler: ExecutorHolder, client: SdkLogger) {
        type = 9
        owner = handler
        state = client
    }

    /**
     * Type 10, marketplace interstitial listener; it takes the else branch of the marketplace
     * callbacks.
     */
    constructor(cachedAd: MarketplaceCachedInterstitialAd, result: SettableFuture<*>) {
        type = 10
        owner = cachedAd
        state = result
    }

    /**
     * Reports not expired for every role.
     */
    override val isExpired: Boolean
        get() = false

    /**
     * Interstitial click: pushes true onto the holder's click stream.
     */
    override fun onAdClicked(ad: MBridgeIds?) {
        Logger.debug("MintegralCachedInterstitialAd - onClick() triggered")
        val cachedInterstitialAd = owner as CachedAdHolder
        cachedInterstitialAd.adDisplay.clickEventStream.sendEvent(true)
    }

    /**
     * Type 3 only sets the close future. Every other type is handled as rewarded: the reward
     * future settles before the close future, so a listener that waits for close can read the
     * reward.
     */
    override fun onAdClose(ad: MBridgeIds?, result: RewardInfo?) {
        when (type) {
            3 -> {
                Logger.debug("MintegralCachedInterstitialAd - onClose() triggered")
                val cachedInterstitialAd = owner as CachedAdHolder
                val closeResult = cachedInterstitialAd.adDisplay.closeListener
                closeResult.set(true)
            }
            else -> {
                // A completed view marks the reward as earned. Example: a close after a finished
                // video leaves rewardListener true, while a close after a skip ends with false.
                if (result?.isCompleteView == true) {
                    Logger.debug("MintegralCachedRewardedAd - onCompletion() triggered")
                    val cachedRewardedInstance = owner as CachedRewardedAd
                    val displayResult = cachedRewardedInstance.adDisplay.rewardListener
                    displayResult.set(true)
                }
                Logger.debug("MintegralCachedRewardedAd - onClose() triggered")
                val cachedRewardedAd = owner as CachedRewardedAd
                val adDisplay = cachedRewardedAd.adDisplay
                val rewardResult = adDisplay.rewardListener
                // The isDone check keeps a true set just above from being overwritten with false.
                if (!rewardResult.isDone) {
                    rewardResult.set(false)
                }
                val closeResult = adDisplay.closeListener
                closeResult.set(true)
            }
        }
    }

    override fun onAdCloseWithNIReward(ad: MBridgeIds?, result: RewardInfo?) {
        // EMPTY
    }

    /**
     * Both branches report display success and then ask the holder's interceptor for creative
     * metadata with a holder-specific callback; the interstitial branch keys it by unitId, the
     * rewarded branch by instanceId.
     */
    override fun onAdShow(ad: MBridgeIds?) {
        when (type) {
            3 -> {
                Logger.debug("MintegralCachedInterstitialAd - onImpression() triggered")
                val cachedInterstitialAd = owner as CachedAdHolder
                val result = cachedInterstitialAd.adDisplay.displayEventStream
                result.sendEvent(DisplayResult.SUCCESS);
                val adType = Constants.AdType.INTERSTITIAL
                val id = cachedInterstitialAd.unitId
                val metadataProvider = cachedInterstitialAd.metadataProvider
                val callback = AdMetadataCallback(cachedInterstitialAd)
                metadataProvider.getMetadataForInstance(adType, id, callback)
            }
            else -> {
                Logger.debug("MintegralCachedRewardedAd - onImpression() triggered")
                val cachedRewardedAd = owner as CachedRewardedAd
                val displayResult = cachedRewardedAd.adDisplay.displayEventStream
                displayResult.sendEvent(DisplayResult.SUCCESS)
                val adType = Constants.AdType.REWARDED
                val unitId = cachedRewardedAd.instanceId
                val metadataProvider = cachedRewardedAd.metadataProvider
                val callback = ApplovinRewardedMetadataCallback(cachedRewardedAd)
                metadataProvider.getMetadataForInstance(adType, unitId, callback)
            }
        }
    }

    override fun onClick(ad: MBridgeIds) {
        Logger.debug("MintegralCachedBannerAd - onClick() called")
        val cachedBannerAd = owner as CachedBannerAd
        val clickResult = cachedBannerAd.adDisplay.clickEventStream
        clickResult.sendEvent(true)
    }

    override fun onCloseBanner(ad: MBridgeIds) {
        Logger.debug("MintegralCachedBannerAd - onClose() called")
    }

    override fun onEndcardShow(ad: MBridgeIds?) {
        // EMPTY
    }

    override fun onLeaveApp(ad: MBridgeIds) {
        // EMPTY
    }

    override fun onLoadCampaignSuccess(ad: MBridgeIds?) {
        // EMPTY
    }

    /**
     * Releases any created banner view and empties the frame before failing the fetch future with
     * an UNKNOWN FetchFailure that carries the SDK message.
     */
    override fun onLoadFailed(ad: MBridgeIds, errorMsg: String) {
        Logger.debug("MintegralCachedBannerAd - onFetchError() called")
        val cachedBannerAd = owner as CachedBannerAd
        val bannerView = cachedBannerAd.bannerView
        if (bannerView != null) {
            bannerView.release()
            cachedBannerAd.bannerFrame.removeAllViews()
        }
        val fetchFailureResult = FetchFailure(RequestFailure.UNKNOWN, errorMsg)
        (state as SettableFuture<DisplayableFetchResult>).set(DisplayableFetchResult(fetchFailureResult))
    }

    override fun onLoadSuccess(ad: MBridgeIds?) {
        // EMPTY
    }

    /**
     * Completes the fetch future with the holder itself; its show() later displays the banner.
     */
    override fun onLoadSuccessed(ad: MBridgeIds) {
        Logger.debug("MintegralCachedBannerAd - onLoad() called")
        val cachedBannerAd = owner as CachedBannerAd
        val fetchResult = DisplayableFetchResult(cachedBannerAd)
        (state as SettableFuture<DisplayableFetchResult>).set(fetchResult)
    }

    /**
     * A banner impression only triggers the metadata lookup; display success is sent by
     * CachedBannerAd.show.
     */
    override fun onLogImpression(ad: MBridgeIds) {
        Logger.debug("MintegralCachedBannerAd - onImpression() called")
        val cachedBannerAd = owner as CachedBannerAd
        val adType = Constants.AdType.BANNER
        val unitId = cachedBannerAd.unitId
        val metadataProvider = cachedBannerAd.metadataProvider
        val callback = MintegralBannerMetadataCallback(cachedBannerAd)
        metadataProvider.getMetadataForInstance(adType, unitId, callback)
    }

    /**
     * A null message becomes an empty string for the log and for the u0_2.a mapping, while the
     * FetchFailure keeps the message as received, possibly null.
     */
    override fun onResourceLoadFail(ad: MBridgeIds?, errorMsg: String?) {
        Logger.debug("MintegralCachedInterstitialAd - onFetchError() triggered - " + (errorMsg ?: "") + ".")
        val requestResult = DisplayableFetchResult(
            FetchFailure(com.google.android.play.core.assetpacks.u0_2.a(errorMsg ?: ""), errorMsg)
        )
        (state as SettableFuture<DisplayableFetchResult>
                ).set(requestResult)
    }

    override fun onResourceLoadSuccess(ad: MBridgeIds?) {
        Logger.debug("MintegralCachedInterstitialAd - onLoad() triggered")
        val cachedInterstitialAd = owner as CachedAdHolder
        val fetchResult = DisplayableFetchResult(cachedInterstitialAd)
        val result = (state as SettableFuture<DisplayableFetchResult>)
        result.set(fetchResult)
    }

    /**
     * Each branch turns the show error into an INTERNAL_ERROR DisplayResult on its holder's
     * display stream; a null message becomes an empty string.
     */
    override fun onShowFail(ad: MBridgeIds?, errorMsg: String?) {
        when (type) {
            3 -> {
                Logger.debug("MintegralCachedInterstitialAd - onShowError() triggered - " + (errorMsg ?: "") + ".")
                val displayResult = DisplayResult(
                    DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        errorMsg ?: "",
                        RequestFailure.INTERNAL
                    )
                )
                val cachedInterstitialAd = owner as CachedAdHolder
                cachedInterstitialAd.adDisplay.displayEventStream.sendEvent(displayResult)
            }
            else -> {
                Logger.debug("MintegralCachedRewardedAd - onShowError() triggered - " + (errorMsg ?: "") + ".")
                val displayResult = DisplayResult(
                    DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        errorMsg ?: "",
                        RequestFailure.INTERNAL
                    )
                )
                val cachedInterstitialAd = owner as CachedRewardedAd
                cachedInterstitialAd.adDisplay.displayEventStream.sendEvent(displayResult)
            }
        }
    }

    /**
     * Rewarded click: pushes true onto the holder's click stream.
     */
    override fun onVideoAdClicked(ad: MBridgeIds?) {
        Logger.debug("MintegralCachedRewardedAd - onClick() triggered")
        val cachedRewardedAd = owner as CachedRewardedAd
        val clickResult = cachedRewardedAd.adDisplay.clickEventStream
        clickResult.sendEvent(true)
    }

    override fun onVideoComplete(ad: MBridgeIds?) {
        // EMPTY
    }

    /**
     * Maps the message the same way as onResourceLoadFail, but fails the rewarded fetch.
     */
    override fun onVideoLoadFail(ad: MBridgeIds?, errorMsg: String?) {
        Logger.debug("MintegralCachedRewardedAd - onFetchError() triggered - " + (errorMsg ?: "") + ".")
        val fetchFailureResult = FetchFailure(com.google.android.play.core.assetpacks.u0_2.a(errorMsg ?: ""), errorMsg)
        (state as SettableFuture<DisplayableFetchResult>).set(DisplayableFetchResult(fetchFailureResult))
    }

    override fun onVideoLoadSuccess(ad: MBridgeIds?) {
        Logger.debug("MintegralCachedRewardedAd - onLoad() triggered")
        val cachedRewardedAd = owner as CachedRewardedAd
        val fetchResult = DisplayableFetchResult(cachedRewardedAd)
        (state as SettableFuture<DisplayableFetchResult>).set(fetchResult)
    }

    /**
     * Moves to the next step but stops at the last one, so delay keeps returning the final value.
     * Example: with 3 steps the index goes 0, 1, 2, 2.
     */
    override fun advance() {
        if ((state as AtomicInteger).get() < (owner as LongArray).size - 1) {
            (state as AtomicInteger).incrementAndGet()
        }
    }

    /**
     * Type 0 returns the stored default currency id for the app, or an empty string if absent.
     * Every other type reads last_fairbid_version, or null if absent, which the type 11
     * constructor compares with the SDK version.
     */
    fun getStoredVersion(): String? {
        return when (type) {
            0 -> (state as SharedPreferences).getString("DEFAULT_CURRENCY_ID_KEY_" + (owner as AppCredentials).appId, "");
            else -> (state as SharedPreferences).getString("last_fairbid_version", null);
        }
    }

    /**
     * Replaces the counter with a fresh one at 0, so the next delay is the first step's.
     */
    override fun reset() {
        state = AtomicInteger(0);
    }

    /**
     * Type 9. Wraps one event as {"events": [event]} and posts it on the owner's executor, to the
     * event host (the setting fairbid.event.endpoint names another).
     */
    fun sendEvent(eventDataJSON: JSONObject, responseHandler: PooledHolder, headers: Map<String, String>) {
        val eventData = JSONObject()
        val events = JSONArray()
        events.put(eventDataJSON)
        // A JSONException here is only logged, and the request is still sent with the body built
        // so far.
        try {
            eventData.put("events", events)
        } catch (e: JSONException) {
            (state as SdkLogger).logError("Sending events failed: " + e.message)
        }
        (owner as ExecutorHolder)
            .let {
                // The request is triggered on the owner's executor, and its response goes to
                // responseHandler.
                HttpClient.createHttpConnectionBuilder(System.getProperty("fairbid.event.endpoint", "https://fev.fyber.com/event"))
                    .withPostBodyProvider(JsonPostBodyProvider(eventData))
                    .withHeaders(headers)
                    .withResponseHandler(responseHandler)
                    .build()
                    .trigger(it.executor)
            }
    }

    /**
     * Serializes the payload and tags the request with the event id header; if mapping fails, the
     * error is logged and nothing is sent.
     */
    fun sendEventWithId(event: AnalyticsEvent, responseHandler: PooledHolder) {
        try {
            val body = JsonMapper.mapToJson(event.payload())
            val header = Collections.singletonMap("X-FairBid-EventId", event.descriptor.id.toString())
            sendEvent(body, responseHandler, header)
        } catch (e: JSONException) {
            (state as SdkLogger).logError("Sending event ${event.descriptor.id} failed on attaching data: ${e.message}")
        }
    }

    /**
     * Drops the event when analytics as a whole, or this event id, is switched off in the remote
     * configuration; both settings default to enabled. Otherwise the event is queued, or discarded
     * when offer reports the queue full.
     */
    fun queueEvent(event: AnalyticsEvent, forceSend: Boolean) {
        val eventDescriptor = event.descriptor
        val eventCategory = eventDescriptor.id
        if ((state as AnalyticsEventConfiguration).get("enabled", true)
            && (state as AnalyticsEventConfiguration).get("$eventCategory", true)
        ) {
            if ((owner as AdTaskScheduler).pendingQueue.offer(event)) {
                Logger.debug("[QueuingEventSender] The event ${eventDescriptor.id} has been queued successfully")
                // Only the caller that flips isReady from true to false may dispatch. Concurrent
                // callers see false and leave their event queued.
                if ((owner as AdTaskScheduler).isReady.compareAndSet(true, false)) {
                    // The dispatched event is the queue head, which may be older than the one just
                    // added. If another caller drained the queue in between, isReady is set back
                    // to true so a later call can dispatch.
                    val nextEvent = (owner as AdTaskScheduler).pendingQueue.poll()
                    if (nextEvent != null) {
                        Logger.debug("[QueuingEventSender] The event ${nextEvent.descriptor.id} will now be sent")
                        (owner as AdTaskScheduler).dispatch(nextEvent, forceSend)
                    } else {
                        (owner as AdTaskScheduler).isReady.compareAndSet(false, true)
                    }
                }
            } else {
                Logger.debug("[QueuingEventSender] Discarding event ${eventDescriptor.id} - the queue has reached its maximum size of 10000")
            }
        } else {
            Logger.format("Event %d is not being sent - disabled by remote configuration.", eventCategory)
        }
    }

    /**
     * Converts the error with MarketplaceLoadErrors.toRequestFailure and fails the fetch future.
     * Types 1 and 7 log as rewarded and banner, any other type as interstitial; every branch
     * completes state the same way.
     */
    override fun onMarketplaceLoadError(adLoadError: MarketplaceAdLoadError) {
        when (type) {
            1 -> {
                Logger.error("MarketplaceRewardedLoadListener - Failed to load Rewarded Ad from Fyber Marketplace. Error: $adLoadError")
                val fetchFailureResult = FetchFailure(MarketplaceLoadErrors.toRequestFailure(adLoadError), adLoadError.errorMessage)
                (state as SettableFuture<DisplayableFetchResult>
                        ).set(DisplayableFetchResult(fetchFailureResult))
            }
            7 -> {
                Logger.error("MarketplaceBannerLoadListener - Failed to load Banner Ad from Fyber Marketplace. Error: $adLoadError")
                val fetchFailureResult = FetchFailure(MarketplaceLoadErrors.toRequestFailure(adLoadError), adLoadError.errorMessage)
                (state as SettableFuture<DisplayableFetchResult>
                        ).set(DisplayableFetchResult(fetchFailureResult))
            }
            else -> {
                Logger.error("MarketplaceInterstitialLoadListener - Failed to load Interstitial Ad from Fyber Marketplace. Error: $adLoadError")
                val fetchFailureResult = FetchFailure(MarketplaceLoadErrors.toRequestFailure(adLoadError), adLoadError.errorMessage)
                (state as SettableFuture<DisplayableFetchResult>
                        ).set(DisplayableFetchResult(fetchFailureResult))
            }
        }

    }

    /**
     * Attaches the loaded unit to the holder before completing the future, so the holder is ready
     * to show when the result arrives. loadedAd is cast by role: rewarded for 1, banner for 7,
     * interstitial otherwise.
     */
    override fun onMarketplaceAdLoaded(loadedAd: MarketplaceAd) {
        when (type) {
            1 -> {
                val marketplaceRewardedAdUnit = loadedAd as MarketplaceRewardedAdUnit
                val cachedAd = owner as RewardedAdHolder
                cachedAd.rewardedUnit = marketplaceRewardedAdUnit
                val fetchResult = DisplayableFetchResult(cachedAd)
                (state as SettableFuture<DisplayableFetchResult>
                        ).set(fetchResult)
            }
            7 -> {
                val marketplaceBannerAdUnit = loadedAd as MarketplaceBannerAdUnit
                val cachedAd = owner as MarketplaceCachedBannerAd
                cachedAd.listener = marketplaceBannerAdUnit
                val fetchResult = DisplayableFetchResult(cachedAd)
                (state as SettableFuture<DisplayableFetchResult>
                        ).set(fetchResult)
            }
            else -> {
                val marketplaceInterstitialAdUnit = loadedAd as MarketplaceInterstitialAdUnit
                val cachedAd = owner as MarketplaceCachedInterstitialAd
                cachedAd.interstitialUnit = marketplaceInterstitialAdUnit
                val fetchResult = DisplayableFetchResult(cachedAd)
                (state as SettableFuture<DisplayableFetchResult>
                        ).set(fetchResult)
            }
        }

    }

    override fun showFullScreen(ad: MBridgeIds) {
        // EMPTY
    }

    override fun closeFullScreen(ad: MBridgeIds) {
        // EMPTY
    }
}
