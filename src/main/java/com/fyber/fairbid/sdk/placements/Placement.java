package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.display.NetworkModel;

import java.util.Collections;

import app.ads.AdUnit;
import java.util.List;

/**
 * A placement of the config: its ad type, the network instances of its waterfall, in order, and its ad unit;
 * its ad units are its variants (the default one alone when the config gives none).
 */
public class Placement {

    public static final Placement DUMMY_PLACEMENT =
            new Placement(0, "", Constants.AdType.UNKNOWN, Collections.emptyList(), false, false, AdUnit.EMPTY);

    private final int id;
    private final String name;
    private final Constants.AdType adType;
    private final List<NetworkModel> networks;
    private final boolean canFallbackToExchange;
    private final boolean canFallbackToMediation;
    private final AdUnit defaultAdUnit;
    private final List<AdUnit> adUnits;
    private final boolean isMrec;

    public Placement(int id, String name, Constants.AdType adType, List<NetworkModel> networks,
                     boolean canFallbackToExchange, boolean canFallbackToMediation, AdUnit defaultAdUnit) {
        this(id, name, adType, networks, canFallbackToExchange, canFallbackToMediation, defaultAdUnit,
                Collections.singletonList(defaultAdUnit), false);
    }

    public Placement(int id, String name, Constants.AdType adType, List<NetworkModel> networks,
                     boolean canFallbackToExchange, boolean canFallbackToMediation, AdUnit defaultAdUnit,
                     List<AdUnit> adUnits, boolean isMrec) {
        this.id = id;
        this.name = name;
        this.adType = adType;
        this.networks = networks;
        this.canFallbackToExchange = canFallbackToExchange;
        this.canFallbackToMediation = canFallbackToMediation;
        this.defaultAdUnit = defaultAdUnit;
        this.adUnits = adUnits;
        this.isMrec = isMrec;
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

    /** The ad unit the placement's requests run through. */
    public AdUnit getDefaultAdUnit() {
        return defaultAdUnit;
    }

    public List<AdUnit> getAdUnits() {
        return adUnits;
    }

    /** True for a banner placement of the MREC (300x250) size. */
    public boolean isMrec() {
        return isMrec;
    }

    @Override
    public String toString() {
        return "Placement{" + id + ", " + name + ", " + adType + "}";
    }
}
