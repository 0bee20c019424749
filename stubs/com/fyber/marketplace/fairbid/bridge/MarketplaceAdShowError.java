// Stand-in for the Fyber Marketplace SDK (not served here): why the exchange's ad could not show.
package com.fyber.marketplace.fairbid.bridge;

public enum MarketplaceAdShowError {
    NO_ACTIVITY,
    AD_EXPIRED
}
