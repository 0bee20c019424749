// Stand-in for the Fyber Marketplace SDK (not served here): what a shown exchange rewarded ad tells.
package app.fullscreen;

public interface MarketplaceRewardedListener {
    void onImpression();

    void onClick();

    void onReward();

    void onClosed();
}
