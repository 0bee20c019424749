package com.fyber.fairbid.mediation;

import android.app.Activity;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.common.concurrency.FutureUtils;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.ads.FetchRequest;
import app.ads.ImpressionDataImpl;

/**
 * Requests placements through their waterfall of network instances, keeps the fill, and shows it.
 */
public class MediationManager {

    /** What happens to a placement, as the public ad classes pass it on. */
    public interface Callbacks {
        void onRequestStart(String placementId);

        void onAvailable(String placementId);

        void onUnavailable(String placementId);

        void onShow(String placementId, ImpressionData impressionData);

        void onShowFailure(String placementId, ImpressionData impressionData);

        void onClick(String placementId);

        void onHide(String placementId);

        void onCompletion(String placementId, boolean userRewarded);
    }

    private final AdapterPool adapterPool;
    private final PlacementsHandler placementsHandler;
    private final ScheduledThreadPoolExecutor executor;
    private final Map<Constants.AdType, Callbacks> callbacks = new ConcurrentHashMap<>();
    private final Set<Integer> autoRequestDisabled = ConcurrentHashMap.newKeySet();
    private final Map<Integer, ImpressionData> impressions = new ConcurrentHashMap<>();

    public MediationManager(AdapterPool adapterPool, PlacementsHandler placementsHandler,
                            ScheduledThreadPoolExecutor executor) {
        this.adapterPool = adapterPool;
        this.placementsHandler = placementsHandler;
        this.executor = executor;
    }

    public PlacementsHandler getPlacementsHandler() {
        return placementsHandler;
    }

    public void setCallbacks(Constants.AdType adType, Callbacks listener) {
        callbacks.put(adType, listener);
    }

    public void disableAutoRequesting(int placementId) {
        autoRequestDisabled.add(placementId);
    }

    public void enableAutoRequesting(int placementId) {
        autoRequestDisabled.remove(placementId);
    }

    public boolean isAvailable(Constants.AdType adType, int placementId) {
        return placementsHandler.getFill(adType, placementId) != null;
    }

    /** The impression data of the placement's fill, or of its last shown ad. */
    public ImpressionData getImpressionData(Constants.AdType adType, int placementId) {
        PlacementsHandler.Fill fill = placementsHandler.getFill(adType, placementId);
        if (fill != null) {
            return impressionData(fill);
        }
        return impressions.get(placementId);
    }

    /**
     * Runs the placement's waterfall, one network instance after the other, until one fills.
     * The returned future gives true on a fill.
     */
    public SettableFuture<Boolean> request(Constants.AdType adType, int placementId) {
        SettableFuture<Boolean> result = SettableFuture.create();
        String id = String.valueOf(placementId);
        Callbacks listener = callbacks.get(adType);
        Placement placement = placementsHandler.getPlacement(placementId);
        if (listener != null) {
            listener.onRequestStart(id);
        }
        if (placement == null || placement.getAdType() != adType) {
            Logger.error("MediationManager - no " + adType + " placement " + placementId);
            finish(result, listener, id, false);
            return result;
        }
        if (placementsHandler.getFill(adType, placementId) != null) {
            finish(result, listener, id, true);
            return result;
        }
        next(placement, placement.getNetworks().iterator(), result, listener);
        return result;
    }

    private void next(Placement placement, Iterator<NetworkModel> networks, SettableFuture<Boolean> result,
                      Callbacks listener) {
        String id = String.valueOf(placement.getId());
        while (networks.hasNext()) {
            NetworkModel model = networks.next();
            NetworkAdapter adapter = adapterPool.getAdapter(model.getName());
            // An adapter whose start has not completed yet is not rejected here.
            if (adapter == null || adapter.adapterStarted.isDone()
                    && !Boolean.TRUE.equals(FutureUtils.getImmediately(adapter.adapterStarted, false))) {
                Logger.debug("Waterfall - " + model.getName() + " - Rejected, adapter not started");
                continue;
            }
            if (!adapter.getAllAdTypeCapabilities().contains(placement.getAdType())) {
                Logger.debug("Waterfall - " + model.getName() + " does not support " + placement.getAdType());
                continue;
            }
            FetchOptions.Builder options = new FetchOptions.Builder(model.getName(), placement.getAdType(), null);
            options.networkInstanceId = model.getInstanceId();
            options.placement = placement;
            FetchRequest fetch = adapter.fetch(options.build());
            @SuppressWarnings("unchecked")
            SettableFuture<Object> future = (SettableFuture<Object>) fetch.getResultFuture();
            FutureUtils.withTimeout(future, executor, model.loadTimeout(), TimeUnit.SECONDS)
                    .addListener((SettableFuture.Listener<Object>) (value, error) -> {
                        FetchResult fetchResult = value instanceof FetchResult ? (FetchResult) value : null;
                        if (fetchResult != null && fetchResult.isSuccess()) {
                            placementsHandler.cacheFill(placement.getId(), new PlacementsHandler.Fill(model, adapter));
                            finish(result, listener, id, true);
                        } else {
                            Logger.debug("Waterfall - Fetch was not successful for " + model.getName() + " - Reason: "
                                    + (fetchResult != null ? fetchResult.getFetchFailure() : error));
                            next(placement, networks, result, listener);
                        }
                    }, executor);
            return;
        }
        finish(result, listener, id, false);
    }

    private static void finish(SettableFuture<Boolean> result, Callbacks listener, String placementId, boolean filled) {
        result.set(filled);
        if (listener == null) {
            return;
        }
        if (filled) {
            listener.onAvailable(placementId);
        } else {
            listener.onUnavailable(placementId);
        }
    }

    /** Shows the placement's fill; without one the show fails at once. */
    public void show(Constants.AdType adType, int placementId, Activity activity) {
        String id = String.valueOf(placementId);
        Callbacks listener = callbacks.get(adType);
        PlacementsHandler.Fill fill = placementsHandler.getFill(adType, placementId);
        if (fill == null) {
            Logger.error("Ad is not ready");
            if (listener != null) {
                listener.onShowFailure(id, null);
            }
            return;
        }
        placementsHandler.removeCachedPlacement(placementId, adType);
        ImpressionData impressionData = impressionData(fill);
        impressions.put(placementId, impressionData);
        AdDisplay display = fill.adapter.show(adType, fill.networkModel.getInstanceId());
        if (listener == null) {
            return;
        }
        display.displayEventStream.addListener(displayResult -> {
            if (displayResult.isSuccess()) {
                listener.onShow(id, impressionData);
            } else {
                listener.onShowFailure(id, impressionData);
            }
        }, executor);
        display.clickEventStream.addListener(clicked -> listener.onClick(id), executor);
        display.closeListener.addListener((SettableFuture.Listener<Boolean>) (closed, error) -> {
            if (adType == Constants.AdType.REWARDED) {
                Boolean rewarded = FutureUtils.getImmediately(display.rewardListener, false);
                listener.onCompletion(id, Boolean.TRUE.equals(rewarded));
            }
            listener.onHide(id);
            if (!autoRequestDisabled.contains(placementId)) {
                request(adType, placementId);
            }
        }, executor);
    }

    private static ImpressionData impressionData(PlacementsHandler.Fill fill) {
        NetworkModel model = fill.networkModel;
        PlacementType type = model.getAdType() == Constants.AdType.REWARDED ? PlacementType.REWARDED
                : model.getAdType() == Constants.AdType.INTERSTITIAL ? PlacementType.INTERSTITIAL : PlacementType.BANNER;
        double price = model.j;
        return new ImpressionDataImpl(price / 1000.0,
                price > 0 ? ImpressionData.PriceAccuracy.PREDICTED : ImpressionData.PriceAccuracy.UNDISCLOSED,
                fill.adapter.getMarketingName(), fill.adapter.getMarketingName(), fill.adapter.getMarketingVersion(),
                model.getInstanceId(), type, null, UUID.randomUUID().toString(), null, null, null, 1, null);
    }
}
