package com.fyber.fairbid.sdk.ads;

/**
 * An ad won on the exchange for a programmatic network (pmnId names the network), with the markup
 * that network renders.
 */
public class PMNAd {

    public final String pmnId;
    public final String markup;

    public PMNAd(String markup) {
        this(null, markup);
    }

    public PMNAd(String pmnId, String markup) {
        this.pmnId = pmnId;
        this.markup = markup;
    }

    public String getMarkup() {
        return markup;
    }

    @Override
    public String toString() {
        return "PMNAd{" + pmnId + "}";
    }
}
