/*
 * Declares what the mediation layer asks of an adapter that can bid in the exchange auction, from
 * a per-request yes or no on bidding to the session data it supplies and its limits on fetching
 * while its ad is showing.
 */
package com.fyber.fairbid.mediation.pmn;

import com.fyber.fairbid.common.lifecycle.OnScreenAdTracker;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.abstr.FetchConstraintsWhileOnScreen;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;

import java.util.EnumSet;

/**
 * An adapter whose network can bid in the exchange auction.
 */
public interface ProgrammaticNetworkAdapter {

    boolean supportsProgrammatic(String impressionId, MediationRequest mediationRequest);

    /**
     * Gives the name, app id and session token that the auction receives for one network instance
     * of a request.
     */
    ProgrammaticSessionInfo getProgrammaticSessionInfo(NetworkModel networkModel, MediationRequest mediationRequest);

    EnumSet<Constants.AdType> getAllProgrammaticAdTypeCapabilities();

    FetchConstraintsWhileOnScreen programmaticFetchConstraintsWhileShowing();

    OnScreenAdTracker getOnScreenAdTracker();

    String getMarketingName();
}
