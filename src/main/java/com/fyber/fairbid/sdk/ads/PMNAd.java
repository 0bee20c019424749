package com.fyber.fairbid.sdk.ads;

import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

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

    /**
     * The programmatic winner of an exchange answer: the network its "pmn" object names, which must
     * be one of the networks that bid, with the answer's markup.
     */
    public static PMNAd fromAuctionResponse(String markup, JSONObject pmn, double price,
                                            List<ProgrammaticNetworkInfo> bidders) throws JSONException {
        String network = pmn.getString("network");
        for (ProgrammaticNetworkInfo bidder : bidders) {
            if (network.equals(bidder.networkName)) {
                return new PMNAd(network, markup);
            }
        }
        throw new IllegalStateException("The programmatic winner " + network + " did not bid at " + price);
    }

    public String getMarkup() {
        return markup;
    }

    @Override
    public String toString() {
        return "PMNAd{" + pmnId + "}";
    }
}
