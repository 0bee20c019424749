// Stand-in for the Fyber Marketplace SDK (not served here): loads an interstitial or rewarded unit
// once the SDK's config is ready.
package ui;

import com.fyber.inneractive.sdk.config.IAConfigManager;

import app.fullscreen.MarketplaceInterstitialAdUnit;
import app.fullscreen.MarketplaceRewardedAdUnit;
import app.marketplace.MarketplaceCallback;

public class InneractiveConfigListener implements IAConfigManager.OnConfigurationReadyListener {
    private final Runnable load;

    public InneractiveConfigListener(MarketplaceInterstitialAdUnit unit, MarketplaceCallback callback) {
        this.load = unit::load;
    }

    public InneractiveConfigListener(MarketplaceRewardedAdUnit unit, MarketplaceCallback callback) {
        this.load = unit::load;
    }

    @Override
    public void onConfigurationReady() {
        load.run();
    }
}
