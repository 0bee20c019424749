/*
 * Routes IronSource demand-only rewarded-video callbacks, keyed by instance id, to the futures and
 * event streams of the matching cached ad. Load callbacks read pendingLoads, which must already
 * hold the future and ad for an instance before its load is reported. Display callbacks read
 * loadedAds, which must already hold the ad before it is shown. Load success and failure remove
 * the pending entry, and close and show failure remove the loaded ad, so later callbacks for that
 * instance find nothing and are ignored.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError

class IronSourceRewardedListener : ISDemandOnlyRewardedVideoListener {
    /** Load futures and the ads being loaded, mapped by instance id. */
    val pendingLoads: MutableMap<String, Pair<SettableFuture<DisplayableFetchResult>, IronSourceCachedRewardedAd>> =
        mutableMapOf()

    /** Ads that receive display callbacks, mapped by instance id. */
    val loadedAds: MutableMap<String, IronSourceCachedRewardedAd> = mutableMapOf()

    /** An [instance]'s ad has been clicked. */
    override fun onRewardedVideoAdClicked(instance: String) {
        // The entry is looked up and not removed, so each repeated click sends another event; an
        // unknown instance is ignored.
        loadedAds[instance]?.let { ad ->
            Logger.debug("IronSourceCachedRewardedAd - onClick() called")

            ad.adDisplay.clickEventStream.sendEvent(true)
        }
    }

    /** An [instance]'s ad has been closed. */
    override fun onRewardedVideoAdClosed(instance: String) {
        // Removing the ad ends display tracking for this instance, so a reward callback arriving
        // after close is ignored.
        loadedAds.remove(instance)?.let { ad ->
            Logger.debug("IronSourceCachedRewardedAd - onClose() called")
            val adDisplay: AdDisplay = ad.adDisplay
            // A reward already granted by onRewardedVideoAdRewarded is kept; if none arrived
            // before closing, the reward resolves to false.
            if (!adDisplay.rewardListener.isDone) {
                adDisplay.rewardListener.set(false)
            }
            // Set after the reward future, so by the time close is signalled the reward outcome is
            // already settled.
            adDisplay.closeListener.set(true)
        }
    }

    /** An [instance]'s ad has failed to load. */
    override fun onRewardedVideoAdLoadFailed(
        instance: String,
        ironSourceError: IronSourceError
    ) {
        // Removing the pending entry means a repeated load callback for the same instance leaves
        // the future untouched.
        pendingLoads.remove(instance)?.let { (future, _) ->
            Logger.debug("IronSourceCachedRewardedAd - onFetchError() called")

            // A load failure still completes the future with a normal result, wrapping a
            // FetchFailure built from the mapped reason and the IronSource message.
            future.set(
                DisplayableFetchResult(
                    FetchFailure(
                        when (ironSourceError.errorCode) {
                            // For example, error code 520 becomes NETWORK_ERROR, 509 becomes
                            // NO_FILL, 508 becomes BAD_CREDENTIALS, and any code not listed
                            // becomes UNKNOWN.
                            501,
                            502,
                            505,
                            524,
                            526,
                            527
                            -> RequestFailure.CONFIGURATION_ERROR

                            520
                            -> RequestFailure.NETWORK_ERROR

                            508
                            -> RequestFailure.BAD_CREDENTIALS

                            509
                            -> RequestFailure.NO_FILL

                            else -> RequestFailure.UNKNOWN
                        },
                        ironSourceError.errorMessage
                    )
                )
            )
        }
    }

    /** An [instance]'s ad has loaded successfully. */
    override fun onRewardedVideoAdLoadSuccess(instance: String) {
        // The ad stored with the future when the load began becomes the fetch result.
        pendingLoads.remove(instance)?.let { (future, ad) ->
            Logger.debug("IronSourceCachedRewardedAd - onLoad() called")

            future.set(DisplayableFetchResult(ad))
        }
    }

    /** An [instance]'s ad has been shown. */
    override fun onRewardedVideoAdOpened(instance: String) {
        // Opening does not remove the ad, because click, reward and close callbacks still need it
        // afterwards.
        loadedAds[instance]?.let { ad ->
            Logger.debug("IronSourceCachedRewardedAd - onImpression() called")

            ad.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
            // Display success is sent first, then metadata for this instance is requested and
            // handed to a ReportMetadataCallback for this ad.
            ad.metadataProvider.getMetadataForInstance(
                Constants.AdType.REWARDED,
                ad.instanceId,
                ReportMetadataCallback(ad)
            )
        }
    }

    /** An [instance]'s ad has rewarded the user. */
    override fun onRewardedVideoAdRewarded(instance: String) {
        loadedAds[instance]?.let { ad ->
            Logger.debug("IronSourceCachedRewardedAd - onRewarded() called")

            // A close that follows leaves this true, since onRewardedVideoAdClosed only writes
            // false when the reward is not yet done.
            ad.adDisplay.rewardListener.set(true)
        }
    }

    /** An [instance]'s ad has failed to be shown. */
    override fun onRewardedVideoAdShowFailed(
        instance: String,
        ironSourceError: IronSourceError
    ) {
        loadedAds.remove(instance)?.let { ad ->
            Logger.debug("IronSourceCachedRewardedAd - onShowError() called")

            val displayEventStream: EventStream<DisplayResult> = ad.adDisplay.displayEventStream
            // A show failure goes out on the display stream as an error result, always with
            // RequestFailure.UNKNOWN as its failure reason.
            displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        when (ironSourceError.errorCode) {
                            // Several codes share an outcome: 509, 1058 and 1158 give NOT_READY;
                            // 607, 608, 609, 1006, 1025 and 1055 give TIMEOUT; any unlisted code
                            // gives REQUEST_ERROR.
                            509
                            -> DisplayResult.ErrorType.NOT_READY
                            1006,
                            1025
                            -> DisplayResult.ErrorType.TIMEOUT
                            1057
                            -> DisplayResult.ErrorType.AD_EXPIRED
                            1060,
                            1061,
                            1062
                            -> DisplayResult.ErrorType.APP_NOT_FOREGROUND
                            1158
                            -> DisplayResult.ErrorType.NOT_READY
                            1055
                            -> DisplayResult.ErrorType.TIMEOUT
                            1058
                            -> DisplayResult.ErrorType.NOT_READY
                            607,
                            608,
                            609
                            -> DisplayResult.ErrorType.TIMEOUT
                            else -> DisplayResult.ErrorType.REQUEST_ERROR
                        },
                        ironSourceError.errorMessage,
                        RequestFailure.UNKNOWN
                    )
                )
            )
        }
    }
}
