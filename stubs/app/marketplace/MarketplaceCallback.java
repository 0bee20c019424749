// Stand-in for the Fyber Marketplace SDK (not served here): told whether an exchange ad unit loaded.
package app.marketplace;

import com.fyber.marketplace.fairbid.bridge.MarketplaceAdLoadError;

public interface MarketplaceCallback {
    void onMarketplaceAdLoaded(MarketplaceAd loadedAd);

    void onMarketplaceLoadError(MarketplaceAdLoadError adLoadError);
}
