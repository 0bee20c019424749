/*
 * Demand sources, each carrying a string value; only PMN's value is uppercase.
 */
package com.fyber.offerwall;

import org.jetbrains.annotations.NotNull;

public enum DemandSource {

    AUCTION("auction"),
    PMN("PMN"),
    EXCHANGE("exchange"),
    EXCHANGE_FALLBACK("exchange_fallback");

    @NotNull
    public final String value;

    DemandSource(String value)
    {
        this.value = value;
    }
}
