// Stand-in for the Fyber Marketplace SDK (not served here): a rewarded ad loaded from an exchange
// response's markup, shown as the plain stand-in full-screen ad; its close button rewards.
package app.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.marketplace.fairbid.bridge.MarketplaceAdLoadError;

import org.json.JSONObject;

import java.util.Map;

import adstandin.AdScreen;
import app.marketplace.MarketplaceAd;
import app.marketplace.MarketplaceCallback;

public class MarketplaceRewardedAdUnit implements MarketplaceAd {

    private final JSONObject auctionResponse;
    private final MarketplaceCallback callback;
    private MarketplaceInterstitialAdUnit.Controller controller;

    public MarketplaceRewardedAdUnit(String placementId, JSONObject auctionResponse, Map<String, String> headers,
                                     Context context, MarketplaceCallback callback, IAConfigManager config) {
        this.auctionResponse = auctionResponse;
        this.callback = callback;
    }

    public MarketplaceInterstitialAdUnit.Controller getController() {
        return controller;
    }

    /** Loads the ad from the response's markup; an empty markup is no ad. */
    public void load() {
        JSONObject ad = auctionResponse.optJSONObject("ad");
        if (ad == null || ad.optString("markup").isEmpty() || AdScreen.isNoFill("marketplace")) {
            callback.onMarketplaceLoadError(MarketplaceAdLoadError.FAILED_TO_LOAD_AD);
            return;
        }
        controller = new MarketplaceInterstitialAdUnit.Controller();
        callback.onMarketplaceAdLoaded(this);
    }

    public void show(Activity activity, MarketplaceRewardedListener listener) {
        controller.setAvailable(false);
        // The SDK opens its ad from any thread; the stand-in's dialog needs the main one.
        AdScreen.post(() -> {
            AdScreen.show(activity, "Fyber Marketplace", true, new AdScreen.Listener() {
                @Override public void onShown() { listener.onImpression(); }
                @Override public void onClicked() { listener.onClick(); }
                @Override public void onReward() { listener.onReward(); }
                @Override public void onClosed() { listener.onClosed(); }
            });
        });
    }
}
