// Stand-in for the Fyber Marketplace SDK (not served here): a rewarded ad loaded from an exchange
// response's markup as the interstitial is, shown as the plain stand-in full-screen ad; its close
// button rewards.
package app.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.fyber.inneractive.sdk.config.IAConfigManager;

import org.json.JSONObject;

import java.util.Map;

import adstandin.AdScreen;
import app.marketplace.MarketplaceCallback;

public class MarketplaceRewardedAdUnit extends MarketplaceInterstitialAdUnit {

    public MarketplaceRewardedAdUnit(String placementId, JSONObject auctionResponse, Map<String, String> headers,
                                     Context context, MarketplaceCallback callback, IAConfigManager config) {
        super(placementId, auctionResponse, headers, context, callback, config);
    }

    public void show(Activity activity, MarketplaceRewardedListener listener) {
        open(activity, true, new AdScreen.Listener() {
            @Override public void onShown() { listener.onImpression(); }
            @Override public void onClicked() { listener.onClick(); }
            @Override public void onReward() { listener.onReward(); }
            @Override public void onClosed() { listener.onClosed(); }
        });
    }
}
