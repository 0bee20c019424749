/*
 * Configuration record for one ad unit: every constructor argument becomes a final field, so a
 * unit cannot change after creation except for autoRequestSettings. That field is mutable, is not
 * set by the constructor and starts as UNSET. EMPTY stands for the absence of a unit, with -1 as
 * placement id and priority, empty lists, the NoPlacement singleton and an UNDEFINED placement
 * type.
 */
package app.ads;

import java.util.List;

import kotlin.collections.EmptyList;

import com.fyber.offerwall.AuctionStrategy;
import com.fyber.fairbid.ads.PlacementType;

public final class AdUnit {

    /**
     * Instance holding empty default values.
     */
    public static final AdUnit EMPTY = new AdUnit(
        "", -1, EmptyList.INSTANCE, EmptyList.INSTANCE, "",
        NoPlacement.INSTANCE, PlacementType.UNDEFINED, -1, false,
        AuctionStrategy.NONE, AuctionStrategy.WATERFALL, false, null
    );

    public final String name;

    public final int placementId;

    public final List networks;

    public final List adapters;

    public final String label;

    public final NoPlacement placement;

    public final PlacementType placementType;

    public final int priority;

    public final boolean enabled;

    public final AuctionStrategy fillMode;

    public final AuctionStrategy fallbackMode;

    public final boolean autoRequest;

    /**
     * Display name; falls back to {@link #label} when not provided.
     */
    public final String displayName;

    /** Whether this ad unit asks to be auto-requested; its enabled is null when the config does not say. */
    public AutoRequestSettings autoRequestSettings = AutoRequestSettings.UNSET;

    /**
     * The two lists are stored by reference, so later changes a caller makes to them show up in
     * this unit.
     */
    public AdUnit(String name, int placementId, List networks,
                  List adapters, String label, NoPlacement placement,
                  PlacementType placementType, int priority, boolean enabled,
                  AuctionStrategy fillMode, AuctionStrategy fallbackMode,
                  boolean autoRequest, String displayName) {
        this.name = name;
        this.placementId = placementId;
        this.networks = networks;
        this.adapters = adapters;
        this.label = label;
        this.placement = placement;
        this.placementType = placementType;
        this.priority = priority;
        this.enabled = enabled;
        this.fillMode = fillMode;
        this.fallbackMode = fallbackMode;
        this.autoRequest = autoRequest;
        this.displayName = displayName != null ? displayName : label;
    }
}
