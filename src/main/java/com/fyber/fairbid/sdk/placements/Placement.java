package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.display.NetworkModel;

import java.util.Collections;
import java.util.List;

/**
 * A placement of the config: its ad type and the network instances of its waterfall, in order.
 */
public class Placement {

    public static final Placement DUMMY_PLACEMENT =
            new Placement(0, "", Constants.AdType.UNKNOWN, Collections.emptyList(), false, false);

    private final int id;
    private final String name;
    private final Constants.AdType adType;
    private final List<NetworkModel> networks;
    private final boolean canFallbackToExchange;
    private final boolean canFallbackToMediation;

    public Placement(int id, String name, Constants.AdType adType, List<NetworkModel> networks,
                     boolean canFallbackToExchange, boolean canFallbackToMediation) {
        this.id = id;
        this.name = name;
        this.adType = adType;
        this.networks = networks;
        this.canFallbackToExchange = canFallbackToExchange;
        this.canFallbackToMediation = canFallbackToMediation;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Constants.AdType getAdType() {
        return adType;
    }

    public List<NetworkModel> getNetworks() {
        return networks;
    }

    public boolean canFallbackToExchange() {
        return canFallbackToExchange;
    }

    public boolean canFallbackToMediation() {
        return canFallbackToMediation;
    }

    @Override
    public String toString() {
        return "Placement{" + id + ", " + name + ", " + adType + "}";
    }
}
