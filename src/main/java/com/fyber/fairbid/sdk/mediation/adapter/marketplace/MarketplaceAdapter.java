/*
 * Serves the SDK's own exchange as a mediation network. It needs no permissions, activities or
 * credentials, and its init, start, consent and mute steps do nothing. The bridge built in the
 * constructor lasts as long as the adapter and is handed both to callers of getMarketplaceBridge
 * and to each cached ad that a fetch creates. A fetch makes no request of its own. It takes the
 * auction response from the fetch options, builds the cached ad for the ad type and loads it from
 * that response's JSON and headers.
 */
package com.fyber.fairbid.sdk.mediation.adapter.marketplace;

import android.content.Context;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import adcache.CachedAdBase;
import app.ads.MarketplaceAuctionResponse;
import app.ads.MarketplaceCachedBannerAd;
import app.ads.MarketplaceCachedInterstitialAd;
import app.ads.MarketplaceCachedRewardedAd;
import app.ads.UiThreadExecutor;
import com.fyber.fairbid.common.lifecycle.AdDisplay;

import marketplace.MarketplaceBridgeImpl;

/**
 * The adapter of the SDK's own exchange (Fyber Marketplace): it always starts, gives the exchange
 * auction its request parameters through the Marketplace bridge, and loads ads only from an auction
 * response. B is the bridge's type, A the exchange response's.
 */
public class MarketplaceAdapter<A, B> extends NetworkAdapter {

    /**
     * Final and set in the constructor, so it is never null once the adapter exists.
     */
    private final MarketplaceBridgeImpl marketplaceBridge;

    public MarketplaceAdapter(Context context, ActivityProvider activityProvider) {
        super(context, activityProvider);
        this.marketplaceBridge = new MarketplaceBridgeImpl(context);
    }

    public MarketplaceBridgeImpl getMarketplaceBridge() {
        return marketplaceBridge;
    }

    @Override
    public List<String> getPermissions() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getActivities() {
        return Collections.emptyList();
    }

    @Override
    public int getInstanceNameResource() {
        return 0;
    }

    @Override
    public EnumSet<Constants.AdType> getAllAdTypeCapabilities() {
        return EnumSet.of(Constants.AdType.BANNER, Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED);
    }

    @Override
    public String getMarketingVersion() {
        // A fixed string, not read from any library at run time.
        return "8.2.4";
    }

    @Override
    public List<String> getCredentialsInfo() {
        return Collections.emptyList();
    }

    @Override
    public int getIconResource() {
        return 0;
    }

    @Override
    public boolean isAdapterStartAsync() {
        return false;
    }

    @Override
    public String getMinimumSupportedVersion() {
        return "8.0.0";
    }

    @Override
    public Network getNetwork() {
        return Network.FYBERMARKETPLACE;
    }

    @Override
    public void setGdprConsent(int gdprConsent) {
    }

    @Override
    public boolean isOnBoard() {
        // Always true. Unlike the other adapters, no class lookup is made.
        return true;
    }

    @Override
    public boolean areCredentialsAvailable() {
        return true;
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void muteAdsOnStart(boolean mute) {
    }

    /**
     * Loads the exchange's ad from its auction answer: a banner, an interstitial or a rewarded ad of
     * the Marketplace SDK. Without an answer there is nothing to load.
     */
    @Override
    public SettableFuture<DisplayableFetchResult> performNetworkFetch(FetchOptions fetchOptions) {
        SettableFuture<DisplayableFetchResult> result = SettableFuture.create();
        Object response = fetchOptions.getMarketplaceResponse();
        // This covers both a missing response, since instanceof is false for null, and a response
        // of another type. Both report NO_FILL rather than an error.
        if (!(response instanceof MarketplaceAuctionResponse)) {
            result.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.NO_FILL,
                    "Marketplace ads load only from an exchange auction response")));
            return result;
        }
        MarketplaceAuctionResponse auctionResponse = (MarketplaceAuctionResponse) response;
        // The placement's numeric id as text, for example placement 123 gives "123", which each
        // cached ad below receives.
        String placementId = String.valueOf(fetchOptions.getPlacement().getId());
        CachedAdBase cachedAd;
        switch (fetchOptions.getAdType()) {
            case BANNER:
                // Only the banner gets the UI-thread executor; the interstitial and rewarded ads
                // are built without one.
                cachedAd = new MarketplaceCachedBannerAd(activityProvider, UiThreadExecutor.getInstance(), placementId,
                        marketplaceBridge, AdDisplay.newBuilder().build());
                break;
            case INTERSTITIAL:
                cachedAd = new MarketplaceCachedInterstitialAd(activityProvider, placementId, marketplaceBridge,
                        AdDisplay.newBuilder().build());
                break;
            case REWARDED:
                cachedAd = new MarketplaceCachedRewardedAd(activityProvider, placementId, marketplaceBridge,
                        AdDisplay.newBuilder().build());
                break;
            default:
                // Any other ad type returns here, before load is called.
                result.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.UNSUPPORTED_AD_TYPE,
                        "The Marketplace loads no " + fetchOptions.getAdType() + " here")));
                return result;
        }
        // load receives the future together with the response's JSON and headers, so the cached ad
        // settles the returned future, not this method.
        cachedAd.load(result, auctionResponse.getJson(), auctionResponse.getHeaders());
        return result;
    }
}
