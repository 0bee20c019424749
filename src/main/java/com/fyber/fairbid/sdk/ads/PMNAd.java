package com.fyber.fairbid.sdk.ads;

/**
 * An ad won on the exchange for a programmatic network, with the markup that network renders.
 */
public class PMNAd {

    public final String markup;

    public PMNAd(String markup) {
        this.markup = markup;
    }

    public String getMarkup() {
        return markup;
    }
}
