// Stand-in for the Fyber Marketplace SDK (not served here): an interstitial loaded from an exchange
// response's markup, shown as the plain stand-in full-screen ad.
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

public class MarketplaceInterstitialAdUnit implements MarketplaceAd {

    /** The loaded ad's state. */
    public static final class Controller {
        private boolean available = true;

        public boolean isAvailable() {
            return available;
        }
    }

    private final JSONObject auctionResponse;
    private final MarketplaceCallback callback;
    private Controller controller;

    public MarketplaceInterstitialAdUnit(String placementId, JSONObject auctionResponse, Map<String, String> headers,
                                         Context context, MarketplaceCallback callback, IAConfigManager config) {
        this.auctionResponse = auctionResponse;
        this.callback = callback;
    }

    public Controller getController() {
        return controller;
    }

    /** Loads the ad from the response's markup; an empty markup is no ad. */
    public void load() {
        JSONObject ad = auctionResponse.optJSONObject("ad");
        if (ad == null || ad.optString("markup").isEmpty() || AdScreen.isNoFill("marketplace")) {
            callback.onMarketplaceLoadError(MarketplaceAdLoadError.FAILED_TO_LOAD_AD);
            return;
        }
        controller = new Controller();
        callback.onMarketplaceAdLoaded(this);
    }

    public void show(Activity activity, MarketplaceInterstitialListener listener) {
        open(activity, false, new AdScreen.Listener() {
            @Override public void onShown() { listener.onInterstitialImpression(); }
            @Override public void onClicked() { listener.onClick(); }
            @Override public void onReward() { }
            @Override public void onClosed() { listener.onInterstitialClosed(); }
        });
    }

    /** Uses the ad up and opens it; the SDK opens its ad from any thread, the stand-in's dialog needs the main one. */
    void open(Activity activity, boolean rewarded, AdScreen.Listener listener) {
        controller.available = false;
        AdScreen.post(() -> AdScreen.show(activity, "Fyber Marketplace", rewarded, listener));
    }
}
