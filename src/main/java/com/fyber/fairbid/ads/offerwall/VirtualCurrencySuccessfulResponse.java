/*
 * An immutable answer to a virtual currency request: each field is set once by the constructor and
 * returned unchanged by its getter, so one instance can be handed to listeners as is.
 */
package com.fyber.fairbid.ads.offerwall;

/**
 * The coins a user earned since the last request (the delta), up to a transaction, in a currency.
 */
public class VirtualCurrencySuccessfulResponse {

    /**
     * A double, so fractional coin amounts pass through without rounding.
     */
    private final double deltaOfCoins;
    private final String latestTransactionId;
    private final String currencyId;
    private final String currencyName;
    /**
     * Whether the currency is the default one comes from the caller; nothing here derives it.
     */
    private final boolean isDefault;

    public VirtualCurrencySuccessfulResponse(double deltaOfCoins, String latestTransactionId, String currencyId,
                                             String currencyName, boolean isDefault) {
        this.deltaOfCoins = deltaOfCoins;
        this.latestTransactionId = latestTransactionId;
        this.currencyId = currencyId;
        this.currencyName = currencyName;
        this.isDefault = isDefault;
    }

    public double getDeltaOfCoins() {
        return deltaOfCoins;
    }

    public String getLatestTransactionId() {
        return latestTransactionId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
