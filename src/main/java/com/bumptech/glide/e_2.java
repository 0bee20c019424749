package com.bumptech.glide;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.request.MediationRequest;

import app.ads.AnalyticsEvent;
import app.ads.MediationEventReporter;

/**
 * Helpers the ad SDK's reports share.
 */
public final class e_2 {

    private e_2() {
    }

    /** The event with the auto-requesting state of the request's placement. */
    public static AnalyticsEvent d(Constants.AdType adType, MediationRequest mediationRequest,
                                   MediationEventReporter reporter, AnalyticsEvent event, Constants.AdType sameAdType) {
        return reporter.withAutoRequesting(event, adType, mediationRequest.getPlacementId());
    }
}
