/*
 * Maps each AdType ordinal to a fixed case number (banner 1, interstitial 2, rewarded 3), so a
 * switch on AdType can branch on ints; any unlisted ordinal stays 0.
 */
package app.ads;

import com.fyber.fairbid.internal.Constants;

public abstract class AdTypeSwitchMap {
    public static final int[] $SwitchMap$com$fyber$fairbid$internal$Constants$AdType = new int[Constants.AdType.values().length];

    static {
        // Each assignment has its own try, so an enum constant missing at run time leaves only
        // that slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$fyber$fairbid$internal$Constants$AdType[Constants.AdType.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$fyber$fairbid$internal$Constants$AdType[Constants.AdType.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$fyber$fairbid$internal$Constants$AdType[Constants.AdType.REWARDED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
