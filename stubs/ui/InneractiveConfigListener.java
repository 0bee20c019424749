// Stand-in for the Fyber Marketplace SDK (not served here): loads an interstitial (or rewarded) unit
// once the SDK's config is ready.
package ui;

import com.fyber.inneractive.sdk.config.IAConfigManager;

import app.fullscreen.MarketplaceInterstitialAdUnit;
import app.marketplace.MarketplaceCallback;

public class InneractiveConfigListener implements IAConfigManager.OnConfigurationReadyListener {
    private final MarketplaceInterstitialAdUnit unit;

    public InneractiveConfigListener(MarketplaceInterstitialAdUnit unit, MarketplaceCallback callback) {
        this.unit = unit;
    }

    @Override
    public void onConfigurationReady() {
        unit.load();
    }
}
