package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.display.NetworkModel;

import com.fyber.fairbid.common.lifecycle.EventStream;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.ads.AdSessionInfo;

/**
 * The placements of the config and, by placement id, the request result that holds each one's
 * fill until it is shown.
 */
public class PlacementsHandler implements IPlacementsHandler {

    private final Map<Integer, Placement> placements = new ConcurrentHashMap<>();
    private final Map<Integer, AdSessionInfo> cachedResults = new ConcurrentHashMap<>();
    private final EventStream<PlacementChangeEvent> placementChanges = EventStream.create();

    public void setPlacements(Iterable<Placement> newPlacements) {
        Map<Integer, Placement> fresh = new HashMap<>();
        for (Placement placement : newPlacements) {
            fresh.put(placement.getId(), placement);
        }
        placements.putAll(fresh);
        placements.keySet().retainAll(fresh.keySet());
        placementChanges.sendEvent(new PlacementChangeEvent(new HashMap<>(placements), true));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addPlacementsListener(Executor executor, EventStream.EventListener<? super PlacementChangeEvent> listener) {
        placementChanges.addListener((EventStream.EventListener<PlacementChangeEvent>) listener, executor);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void removePlacementsListener(EventStream.EventListener<? super PlacementChangeEvent> listener) {
        placementChanges.removeListener((EventStream.EventListener<PlacementChangeEvent>) listener);
    }

    public Placement getPlacement(int id) {
        return placements.get(id);
    }

    @Override
    public Map<Integer, Placement> getPlacements() {
        return placements;
    }

    /** Keeps a request result with a fill for its placement. */
    public void cachePlacementRequestResult(AdSessionInfo result) {
        cachedResults.put(result.getPlacementId(), result);
    }

    /** The placement's cached result while its fill can still be shown, else null. */
    public AdSessionInfo getAuditResultImmediately(Constants.AdType adType, int placementId) {
        AdSessionInfo result = cachedResults.get(placementId);
        if (result == null || result.getAdType() != adType) {
            return null;
        }
        if (!isShowable(result)) {
            cachedResults.remove(placementId);
            return null;
        }
        return result;
    }

    public void removeCachedPlacement(int placementId, Constants.AdType adType) {
        AdSessionInfo result = cachedResults.get(placementId);
        if (result != null && result.getAdType() == adType) {
            cachedResults.remove(placementId);
        }
    }

    /**
     * Drops the cached results of this ad type whose fill can no longer be shown (for instance once
     * another placement showed the same network instance) and gives their placement ids.
     */
    public Set<Integer> removeInvalidatedFills(Constants.AdType adType) {
        Set<Integer> removed = new HashSet<>();
        for (Iterator<AdSessionInfo> it = cachedResults.values().iterator(); it.hasNext(); ) {
            AdSessionInfo result = it.next();
            if (result.getAdType() == adType && !isShowable(result)) {
                it.remove();
                removed.add(result.getPlacementId());
            }
        }
        return removed;
    }

    private static boolean isShowable(AdSessionInfo result) {
        NetworkResult networkResult = result.getNetworkResult();
        return networkResult != null && networkResult.getNetworkAdapter() != null
                && networkResult.getNetworkAdapter().isReady(result.getAdType(),
                networkResult.getNetworkModel().getInstanceId());
    }

    /** True when the config marks this network instance as bidding in the exchange. */
    public boolean isInstanceProgrammatic(String networkName, String instanceId) {
        for (Placement placement : placements.values()) {
            for (NetworkModel model : placement.getNetworks()) {
                if (model.getName().equals(networkName) && model.getInstanceId().equals(instanceId)
                        && model.d == NetworkModel.PROGRAMMATIC) {
                    return true;
                }
            }
        }
        return false;
    }
}
