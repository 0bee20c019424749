// Stand-in for the Fyber Marketplace SDK (not served here): a banner loaded from an exchange
// response; its view is the plain stand-in banner.
package app.marketplace;

import android.view.View;
import android.view.ViewGroup;

import app.ui.InneractiveBanner;

import adstandin.AdScreen;

public class MarketplaceBannerAdUnit implements MarketplaceAd {
    private final String placementId;

    public MarketplaceBannerAdUnit(String placementId) {
        this.placementId = placementId;
    }

    /** Shows the banner in the container; a tap on it is a click. */
    public InneractiveBanner show(ViewGroup container, View.OnClickListener onClick) {
        return new InneractiveBanner(AdScreen.bannerView(container.getContext(), "Fyber Marketplace", onClick), container);
    }
}
