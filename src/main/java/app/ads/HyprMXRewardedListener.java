package app.ads;

import com.hyprmx.android.sdk.placement.RewardedPlacementListener;

/**
 * Declares no methods, so every callback comes from the interface itself.
 */
public final class HyprMXRewardedListener implements RewardedPlacementListener {
    public static final HyprMXRewardedListener instance = new HyprMXRewardedListener();

    static {
        // Ensures the registry is initialized together with this listener
        AdNetworkRegistry adNetworkRegistry = AdNetworkRegistry.INSTANCE;
    }
}
