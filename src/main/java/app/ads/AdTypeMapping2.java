/*
 * Builds a static table indexed by AdType ordinal: INTERSTITIAL gets 1, REWARDED gets 2, and every
 * other ordinal keeps 0.
 */
package app.ads;

import com.fyber.fairbid.internal.Constants;

public abstract class AdTypeMapping2 {
    public static final int[] $SwitchMap$com$fyber$fairbid$internal$Constants$AdType;

    static {
        int[] mapping = new int[Constants.AdType.values().length];
        // A NoSuchFieldError is swallowed, so a constant absent at run time only leaves its slot
        // 0.
        try {
            mapping[Constants.AdType.INTERSTITIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Constants.AdType.REWARDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fyber$fairbid$internal$Constants$AdType = mapping;
    }
}
