/*
 * Turns a waterfall audit, the user's session history and a list of programmatic networks into
 * org.json arrays, with one JSONObject for each record that is kept. The three converters are
 * independent and keep no state between calls. The mediation and programmatic converters catch any
 * Throwable, log it and return whatever entries were appended before the failure. The session
 * converter lets exceptions propagate to the caller.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkInfo
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker

import org.json.JSONArray
import org.json.JSONObject

/**
 * Converts mediation, session and programmatic records to the JSON arrays
 * used in the auction request body.
 */
object BidJsonConverter {

    /**
     * Builds one entry per requested network with its outcome and rank.
     * Errors are logged and the entries built so far are returned.
     */
    fun toMediationBidsJson(result: WaterfallAuditResult): JSONArray {
        val json = JSONArray()
        try {
            // Each result is compared with the winner by ==, so only the entry equal to it gets a
            // "winner": true key; every other entry leaves the key out.
            val winningNetwork = result.winnerNetwork
            result.networkResults
                .filter {
                    // Skip networks that were never requested.
                    it.fetchResult.fetchFailure?.errorType != RequestFailure.NOT_YET_REQUESTED
                }
                .forEachIndexed { index: Int, networkResult ->
                    val rank = index + 1
                    // Rank comes from the index after filtering, so unrequested networks never
                    // take a rank, but networks whose outcome turns out null still use one up.
                    // With A filled, B not requested, C skipped and D timed out, A is rank 1, C
                    // would be rank 2 but is dropped, and D is rank 3.
                    val requestOutcome = when {
                        networkResult.fetchResult.isSuccess -> "fill"
                        else -> when (networkResult.fetchResult.fetchFailure?.errorType) {
                            // A failed fetch with no failure recorded, and SKIPPED below, yield
                            // null, and the isNullOrEmpty check further down drops those networks
                            // from the array.
                            null -> null
                            RequestFailure.TIMEOUT -> "timeout"
                            // Adapter startup, ad type and credential problems all collapse into
                            // one outcome; any failure type not listed in this when counts as
                            // no_fill.
                            RequestFailure.ADAPTER_NOT_STARTED,
                            RequestFailure.UNSUPPORTED_AD_TYPE,
                            RequestFailure.BAD_CREDENTIALS -> "adapter_failure"
                            RequestFailure.CAPPED -> "capped"
                            RequestFailure.SKIPPED -> null
                            else -> "no_fill"
                        }
                    }

                    if (!requestOutcome.isNullOrEmpty()) {
                        // The model's h is combined with extraInstanceData when that is present,
                        // and the combined value becomes the instance_data object.
                        val mediationData = networkResult.networkModel.run {
                            if (networkResult.extraInstanceData != null) {
                                h + networkResult.extraInstanceData!!
                            } else {
                                h
                            }
                        }

                        val winData = JSONObject()
                        winData.put("request_outcome", requestOutcome)
                        if (networkResult == winningNetwork) {
                            winData.put("winner", true)
                        }
                        winData.put(
                            "placement_id",
                            networkResult.networkModel.instanceId
                        )
                        winData.put(
                            "instance_data",
                            JSONObject(mediationData)
                        )

                        winData.put("rank", rank)

                        json.put(winData)
                    }
                }
        } catch (t: Throwable) {
            Logger.error(
                "AuctionRequestBody - Error when converting mediation bids to json",
                t
            )
        }
        // Reached on both success and failure, so a caller cannot tell a partial array from a
        // complete one.
        return json
    }

    fun toSessionsJson(
        tracker: UserSessionTracker,
        adType: Constants.AdType,
        sdkStartTime: Long
    ): JSONArray {
        val sessionsArray = JSONArray()

        // Builds one object per session, in the tracker's iteration order, and an empty tracker
        // yields an empty array. Impressions and clicks are counted for the given ad type only,
        // and age is measured against sdkStartTime.
        for (session in tracker.allSessions) {
            val sessionData = JSONObject()
            sessionData.put("age", session.getAge(sdkStartTime))
            sessionData.put("dur", session.duration)
            sessionData.put("imp", session.impressionsFor(adType))
            sessionData.put("cli", session.clicksFor(adType))
            // Completions are reported only for rewarded ads; every other ad type sends 0.
            sessionData.put(
                "com",
                if (adType == Constants.AdType.REWARDED) {
                    session.completions
                } else {
                    0
                }
            )
            sessionsArray.put(sessionData)
        }

        return sessionsArray
    }

    /**
     * Networks without a programmatic name, placement id or app id are skipped.
     */
    fun toProgrammaticBidsJson(networks: ArrayList<ProgrammaticNetworkInfo?>): JSONArray {
        val json = JSONArray()
        try {
            for (network in networks) {
                // Placement id and programmatic name must be non-empty, but appId is checked only
                // for null, so an empty app id still passes. The safe-call checks already skip a
                // null entry before the explicit null check is reached.
                if (network?.programmaticName.isNullOrEmpty()
                    || network?.placementId.isNullOrEmpty()
                    || network == null
                    || network.appId == null
                ) {
                    Logger.debug("AuctionRequestBody - Skipping network, as it has missing compulsory fields - $network")
                    continue
                }

                val networkData = JSONObject()
                networkData.put("pmn_id", network.programmaticName)
                networkData.put("pmn_app_id", network.appId)
                networkData.put("pmn_placement", network.placementId)
                // pmn_session is left out, rather than sent empty, when there is no session id.
                if (!network.sessionId.isNullOrEmpty()) {
                    networkData.put("pmn_session", network.sessionId)
                }
                networkData.put("instance_data", JSONObject(network.instanceData))
                json.put(networkData)
            }
        } catch (t: Throwable) {
            Logger.error(
                "AuctionRequestBody - Error when converting programmatic bids to json",
                t
            )
        }
        return json
    }
}
