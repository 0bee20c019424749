// Stand-in for the Fyber Marketplace SDK (not served here): a banner request from an exchange
// response's markup; a prepared ad, when there is one, is used as it is.
package bridge;

import com.fyber.inneractive.sdk.dv.g_2;
import com.fyber.marketplace.fairbid.bridge.MarketplaceAdLoadError;

import org.json.JSONObject;

import java.util.Map;

import adstandin.AdScreen;
import app.marketplace.MarketplaceBannerAdUnit;
import app.marketplace.MarketplaceCallback;
import marketplace.MarketplaceBridgeImpl;

public class MarketplaceBannerRequest {
    private final String placementId;
    private final JSONObject auctionResponse;
    private final MarketplaceCallback callback;
    public g_2 preloadedAd;

    public MarketplaceBannerRequest(String placementId, JSONObject auctionResponse, Map<String, String> headers,
                                    Object requestContext, MarketplaceCallback callback,
                                    MarketplaceBridgeImpl.AdCache adCache) {
        this.placementId = placementId;
        this.auctionResponse = auctionResponse;
        this.callback = callback;
    }

    public void load() {
        JSONObject ad = auctionResponse.optJSONObject("ad");
        boolean hasMarkup = ad != null && !ad.optString("markup").isEmpty();
        if ((preloadedAd == null && !hasMarkup) || AdScreen.isNoFill("marketplace")) {
            callback.onMarketplaceLoadError(MarketplaceAdLoadError.FAILED_TO_LOAD_AD);
        } else {
            callback.onMarketplaceAdLoaded(new MarketplaceBannerAdUnit(placementId));
        }
    }
}
