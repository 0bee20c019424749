package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.display.NetworkModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placements of the config and the fill each one holds, by placement id.
 */
public class PlacementsHandler {

    /** A fill: the network instance that has an ad ready for the placement. */
    public static final class Fill {
        public final NetworkModel networkModel;
        public final com.fyber.fairbid.mediation.abstr.NetworkAdapter adapter;

        public Fill(NetworkModel networkModel, com.fyber.fairbid.mediation.abstr.NetworkAdapter adapter) {
            this.networkModel = networkModel;
            this.adapter = adapter;
        }
    }

    private final Map<Integer, Placement> placements = new ConcurrentHashMap<>();
    private final Map<Integer, Fill> fills = new ConcurrentHashMap<>();

    public void setPlacements(Iterable<Placement> newPlacements) {
        placements.clear();
        for (Placement placement : newPlacements) {
            placements.put(placement.getId(), placement);
        }
    }

    public Placement getPlacement(int id) {
        return placements.get(id);
    }

    public Map<Integer, Placement> getPlacements() {
        return placements;
    }

    public void cacheFill(int placementId, Fill fill) {
        fills.put(placementId, fill);
    }

    /** The placement's fill while its ad is still ready, else null. */
    public Fill getFill(Constants.AdType adType, int placementId) {
        Fill fill = fills.get(placementId);
        if (fill == null || fill.networkModel.getAdType() != adType) {
            return null;
        }
        if (!fill.adapter.isReady(adType, fill.networkModel.getInstanceId())) {
            fills.remove(placementId);
            return null;
        }
        return fill;
    }

    public void removeCachedPlacement(int placementId, Constants.AdType adType) {
        Fill fill = fills.get(placementId);
        if (fill != null && fill.networkModel.getAdType() == adType) {
            fills.remove(placementId);
        }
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
