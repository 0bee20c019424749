/*
 * Builds a static table that turns MarketplaceAdLoadError ordinals into case numbers 1 to 5. The
 * order is FAILED_TO_LOAD_AD, UNSUPPORTED_AD_TYPE, FMP_NOT_READY_TO_LOAD_ADS,
 * FAILED_TO_PARSE_AD_CONTENT, then RESPONSE_VALIDATION_FAILED, and any other constant keeps 0.
 */
package app.ads;

import com.fyber.marketplace.fairbid.bridge.MarketplaceAdLoadError;

public abstract class LoadErrorSwitchMap {
    public static final int[] $SwitchMap$com$fyber$marketplace$fairbid$bridge$MarketplaceAdLoadError;

    static {
        // Sized by values().length, so every ordinal, including unlisted ones, has a slot.
        int[] mapping = new int[MarketplaceAdLoadError.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves its slot 0 and
        // the rest are still filled.
        try {
            mapping[MarketplaceAdLoadError.FAILED_TO_LOAD_AD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MarketplaceAdLoadError.UNSUPPORTED_AD_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MarketplaceAdLoadError.FMP_NOT_READY_TO_LOAD_ADS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MarketplaceAdLoadError.FAILED_TO_PARSE_AD_CONTENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MarketplaceAdLoadError.RESPONSE_VALIDATION_FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fyber$marketplace$fairbid$bridge$MarketplaceAdLoadError = mapping;
    }
}
