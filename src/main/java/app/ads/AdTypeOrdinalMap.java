/*
 * Builds a static table indexed by AdType ordinal: INTERSTITIAL gets 1, REWARDED 2 and BANNER 3,
 * and any other ordinal keeps 0.
 */
package app.ads;

import com.fyber.fairbid.internal.Constants;

public abstract class AdTypeOrdinalMap {
    public static final int[] $SwitchMap$com$fyber$fairbid$internal$Constants$AdType;

    static {
        int[] mapping = new int[Constants.AdType.values().length];
        // Each entry has its own try, so one missing constant leaves just its slot 0 and the later
        // entries still get filled.
        try {
            mapping[Constants.AdType.INTERSTITIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Constants.AdType.REWARDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Constants.AdType.BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fyber$fairbid$internal$Constants$AdType = mapping;
    }
}
