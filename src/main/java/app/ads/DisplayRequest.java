/*
 * Describes an ad display request in one of two forms. The cached form is built from a
 * DisplayResult and makes its own MediationRequest. The live form is built from a PlacementShow
 * and an AdDisplay and reuses that session's MediationRequest. isCached records which constructor
 * ran, and the fields that belong to the other form stay null.
 */
package app.ads;

import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.request.MediationRequest;

public final class DisplayRequest extends AdRequestBase {
    public final DisplayResult result;
    public final AdDisplay display;
    public final PlacementShow source;
    public final MediationRequest request;
    public final boolean isCached;

    /**
     * Returns 1 whatever priority was passed to either constructor.
     */
    @Override
    public final int getPriority() {
        return 1;
    }

    public DisplayRequest(int priority, DisplayResult result, Constants.AdType adType) {
        super(adType, priority);
        this.result = result;
        this.display = null;
        this.source = null;
        // A new MediationRequest built from the same ad type and priority that are passed to the
        // base constructor.
        this.request = new MediationRequest(adType, priority);
        this.isCached = true;
    }

    /**
     * source.placementRequestResult must be a AdSessionInfo or the cast throws. Its
     * mediationRequest is shared by reference.
     */
    public DisplayRequest(PlacementShow source, AdDisplay display) {
        super(((AdSessionInfo) source.placementRequestResult).getAdType(),
                ((AdSessionInfo) source.placementRequestResult).getPlacementId());
        this.source = source;
        this.request = ((AdSessionInfo) source.placementRequestResult).mediationRequest;
        this.display = display;
        this.result = null;
        this.isCached = false;
    }
}
