/*
 * Ties each internal ad type to the public placement type it reports, fixed per constant; UNKNOWN
 * carries UNDEFINED, so code holding an unrecognised ad type still gets a placement type rather
 * than null.
 */
package com.fyber.fairbid.internal;

import com.fyber.fairbid.ads.PlacementType;

/**
 * SDK-wide constants.
 */
public final class Constants {

    private Constants() {
    }

    public enum AdType {
        BANNER(PlacementType.BANNER), INTERSTITIAL(PlacementType.INTERSTITIAL), REWARDED(PlacementType.REWARDED),
        UNKNOWN(PlacementType.UNDEFINED);

        private final PlacementType placementType;

        AdType(PlacementType placementType) {
            this.placementType = placementType;
        }

        /** The public placement type of this ad type. */
        public PlacementType getPlacementType() {
            return placementType;
        }
    }
}
