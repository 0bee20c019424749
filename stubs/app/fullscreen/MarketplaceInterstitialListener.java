// Stand-in for the Fyber Marketplace SDK (not served here): what a shown exchange interstitial tells.
package app.fullscreen;

import com.fyber.marketplace.fairbid.bridge.MarketplaceAdShowError;

public interface MarketplaceInterstitialListener {
    void onInterstitialImpression();

    void onClick();

    void onInterstitialClosed();

    void onShowFailed(MarketplaceAdShowError adError);
}
