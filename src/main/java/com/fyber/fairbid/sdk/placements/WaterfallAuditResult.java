/*
 * Holds one placement's waterfall outcome in public final fields that only the constructor sets:
 * the ad unit and mediation request it ran for, the winning result, the start and finish
 * timestamps and the ordered results. The shorter constructor hands over to the full one with no
 * winner and no results.
 */
package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.request.MediationRequest;

import java.util.Collections;
import java.util.List;

import app.ads.AdUnit;

/**
 * What a placement's waterfall gave: every network result in order, the winner (the first fill,
 * or null) and when the waterfall started and finished.
 */
public class WaterfallAuditResult {

    public final Placement placement;
    public final AdUnit adUnit;
    public final MediationRequest mediationRequest;
    public final NetworkResult winnerNetwork;
    public final long startTimestamp;
    public final long finishTimestamp;
    public final List<NetworkResult> networkResults;

    public WaterfallAuditResult(Placement placement, AdUnit adUnit, MediationRequest mediationRequest,
                                NetworkResult winnerNetwork, long startTimestamp, long finishTimestamp,
                                List<NetworkResult> networkResults) {
        this.placement = placement;
        this.adUnit = adUnit;
        this.mediationRequest = mediationRequest;
        this.winnerNetwork = winnerNetwork;
        this.startTimestamp = startTimestamp;
        this.finishTimestamp = finishTimestamp;
        this.networkResults = networkResults;
    }

    /** An audit of no waterfall, for an auction that runs on its own. */
    public WaterfallAuditResult(Placement placement, AdUnit adUnit, MediationRequest mediationRequest,
                                long startTimestamp, long finishTimestamp) {
        // Passing an empty list rather than null lets toString loop over networkResults with no
        // null check. It also gives readers a list with zero entries.
        this(placement, adUnit, mediationRequest, null, startTimestamp, finishTimestamp, Collections.emptyList());
    }

    @Override
    public String toString() {
        // The placement must not be null here, since its id is read. A null winner is appended as
        // the text "null".
        StringBuilder sb = new StringBuilder("WaterfallAuditResult{placement ").append(placement.getId())
                .append(", winner ").append(winnerNetwork);
        for (NetworkResult result : networkResults) {
            // Each network result goes on its own tab-indented line, in waterfall order, before
            // the closing brace.
            sb.append("\n\t").append(result);
        }
        return sb.append("}").toString();
    }
}
