/*
 * The ad kinds ImpressionData reports, written lowercased in its JSON.
 */
package com.fyber.fairbid.ads;

public enum PlacementType {
    UNDEFINED, BANNER, INTERSTITIAL, REWARDED
}
