/*
 * Handles completion of a boolean future in one of two ways, chosen by a mode fixed by whichever
 * public constructor built the listener. Mode 0 removes invalidated fills, passes the remaining
 * pools to the mediation manager and, outside the test suite, invalidates them again when the ad
 * display closes and may start an automatic request. Mode 1 runs only when the future's value is
 * true: it records the impression in SQLite, flags whether the store changed and, for banner
 * refreshes only, sends a refresh-success analytics event. The handler and result fields are typed
 * Any and cast according to the mode.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.user.UserInfo
import com.fyber.offerwall.SdkEvent as q1_2
import app.ads.MediationEventReporter.Companion.extractPricing
import app.ads.MediationEventReporter.Companion.toAdNetworkHeaders
import app.ads.MediationEventReporter.Companion.toNetworkInfo
import app.ads.MediationEventReporter.Companion.toRequestInfo
import java.util.Date

/**
 * Mode 0 takes the placements-handler path; every other value falls into the network-result branch
 * of onComplete.
 */
class FillCompleteListener private constructor(
    val mode: Int,
    val handler: Any,
    val owner: DisplayManager,
    val placementId: Int,
    val mediationRequest: MediationRequest,
    val adType: Constants.AdType,
    val result: Any,
) : SettableFuture.Listener<Boolean> {

    /**
     * Builds mode 1; handler is a network result and result is the cache key provider.
     */
    constructor(
        handler: NetworkResult,
        owner: DisplayManager,
        placementId: Int,
        mediationRequest: MediationRequest,
        adType: Constants.AdType,
        result: CacheKeyProvider,
    ) : this(1, handler, owner, placementId, mediationRequest, adType, result)

    /**
     * Builds mode 0; note the different parameter order, with the ad display stored as result.
     */
    constructor(
        handler: PlacementsHandler,
        adType: Constants.AdType,
        owner: DisplayManager,
        mediationRequest: MediationRequest,
        adShowAdShowListener: AdDisplay,
        placementId: Int,
    ) : this(0, handler, owner, placementId, mediationRequest, adType, adShowAdShowListener)

    /**
     * Mode 0 ignores value and error; mode 1 does nothing unless value is exactly true.
     */
    override fun onComplete(value: Boolean?, error: Throwable?) {
        when (mode) {
            0 -> {
                // The same returned pools are invalidated now and again when the display closes.
                val nonCappedAdapterPools = (handler as PlacementsHandler).removeInvalidatedFills(adType)

                owner.mediationManager.invalidateFills(nonCappedAdapterPools, adType)

                val isTestSuiteRequest = mediationRequest.isTestSuiteRequest

                val endpointHandler = owner.mediateEndpointHandler
                endpointHandler.a.a(
                    com.fyber.fairbid.mediation.config.a(endpointHandler, isTestSuiteRequest),
                    isTestSuiteRequest,
                )
                // Test-suite requests stop here: they get no close hook and no automatic
                // re-request.
                if (!isTestSuiteRequest) {
                    (result as AdDisplay).closeListener.addListener(
                        Runnable { owner.mediationManager.invalidateFills(nonCappedAdapterPools, adType) },
                        owner.executor,
                    )
                    // Banners are excluded from automatic requests on this path, even when
                    // auto-request is enabled.
                    if (owner.autoRequestController.isAutoRequestEnabled(placementId, adType) && adType != Constants.AdType.BANNER) {
                        owner.mediationManager.requestAutomatically(mediationRequest)
                    }
                }
            }

            else -> {
                val networkResult = handler as NetworkResult
                val partialState = value
                // Comparing with true treats a null value the same as false.
                if (partialState == true) {
                    val insert = insertIntoPastImpressions(networkResult, owner, placementId)

                    // A failed insert returns -1, so the request is marked as not updated.
                    mediationRequest.setImpressionStoreUpdated(insert > 0L)

                    // Only a refreshed banner goes on; a refreshed interstitial or a first banner
                    // load returns here.
                    if (!mediationRequest.isRefresh || adType != Constants.AdType.BANNER) {
                        return
                    }

                    val analyticsReporter = owner.analyticsReporter
                    val event = analyticsReporter.eventFactory.createEvent(q1_2.BANNER_REFRESH_SUCCESS)
                    val requestAdType = mediationRequest.adType
                    val adOperationReport = com.bumptech.glide.e_2.d(
                        requestAdType, mediationRequest, analyticsReporter, event, requestAdType
                    )
                    adOperationReport.requestInfo = mediationRequest.toRequestInfo()
                    adOperationReport.networkInfo = networkResult.networkModel.toNetworkInfo()
                    val sessionInfo = result as AdSessionInfo
                    adOperationReport.adNetworkHeaders = sessionInfo.resolveAdInfo().toAdNetworkHeaders()

                    val adSource = sessionInfo.adSource
                    adOperationReport.params.put("refresh_interval", mediationRequest.bannerRefreshInterval)
                    adOperationReport.params.put("ecpm", networkResult.extractPricing())
                    adOperationReport.params.put("user_id", UserInfo.getUserId())
                    // With no ad source, fallback is false and the name and reason are null.
                    adOperationReport.params.put("fallback", adSource?.a ?: false)
                    adOperationReport.params.put("fallback_name", adSource?.c)
                    adOperationReport.params.put("fallback_reason", adSource?.d?.value)
                    n.a(analyticsReporter.blockingEventSender, adOperationReport, adOperationReport, false)
                }
            }
        }
    }

    // Stores the impression in the past_impressions table; returns the new row id, or -1 on failure.
    private fun insertIntoPastImpressions(networkResult: NetworkResult, owner: DisplayManager, placementId: Int): Long {
        val networkModel = networkResult.networkModel
        val store = owner.impressionsStore
        val adUnitId = networkModel.e
        val networkId = networkModel.b
        // Serializes this insert with any other code that locks the same store object.
        synchronized(store) {
            var database: SQLiteDatabase? = null
            try {
                // Opening the database can throw, and the catches below handle that.
                database = store.dbHelper.writableDatabase
                val values = ContentValues()
                values.put("placement_id", placementId)
                values.put("ad_unit_id", adUnitId)
                values.put("network_id", networkId)
                // Converts to whole seconds, so 1,700,000,000,123 ms is stored as 1,700,000,000.
                values.put("timestamp", Date().time / 1000L)
                // The finally block still closes the database after this return.
                return database!!.insert("past_impressions", null, values)
            } catch (e: SQLiteException) {
                Logger.error("SQLiteException when inserting in the database", e)
            } catch (e: RuntimeException) {
                Logger.error("RuntimeException when inserting in the database", e)
            } finally {
                // The database is null here if opening it threw, so there is nothing to close.
                database?.close()
            }
            // Reached only after one of the exceptions above was caught and logged.
            return -1L
        }
    }
}
