package com.fyber.fairbid.ads.offerwall;

/**
 * A virtual currency request: the currency asked for (null for the app's default currency).
 */
public class VirtualCurrencyRequestOptions {

    private final String currencyId;

    public VirtualCurrencyRequestOptions() {
        this(null);
    }

    public VirtualCurrencyRequestOptions(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyId() {
        return currencyId;
    }
}
