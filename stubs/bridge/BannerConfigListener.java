// Stand-in for the Fyber Marketplace SDK (not served here): sends a banner request once the SDK's
// config is ready.
package bridge;

import com.fyber.inneractive.sdk.config.IAConfigManager;

import app.marketplace.MarketplaceCallback;

public class BannerConfigListener implements IAConfigManager.OnConfigurationReadyListener {
    private final MarketplaceBannerRequest request;

    public BannerConfigListener(MarketplaceBannerRequest request, MarketplaceCallback callback) {
        this.request = request;
    }

    @Override
    public void onConfigurationReady() {
        request.load();
    }
}
