// Stand-in for the Fyber Marketplace SDK (not served here): a rewarded ad loaded from an exchange
// response.
package app.fullscreen;

import app.marketplace.MarketplaceAd;

public class MarketplaceRewardedAdUnit implements MarketplaceAd {
}
