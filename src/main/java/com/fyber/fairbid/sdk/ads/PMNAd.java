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
     * The programmatic winner of an exchange answer: the bidder whose programmatic id its "pmn"
     * object names (one of the networks that bid), with the answer's markup.
     */
    public static PMNAd fromAuctionResponse(String markup, JSONObject pmn, double price,
                                            List<ProgrammaticNetworkInfo> bidders) throws JSONException {
        String pmnId = pmn.getString("id");
        for (ProgrammaticNetworkInfo bidder : bidders) {
            if (pmnId.equals(bidder.programmaticName)) {
                return new PMNAd(bidder.networkName, markup);
            }
        }
        throw new IllegalStateException("The programmatic winner " + pmnId + " did not bid (" + price + ")");
    }

    public String getMarkup() {
        return markup;
    }

    @Override
    public String toString() {
        return "PMNAd{" + pmnId + "}";
    }
}
