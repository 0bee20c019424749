// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the id of the response an ad came from.
package com.google.android.gms.ads;

import java.util.UUID;

public class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();

    public String getResponseId() {
        return responseId;
    }

    /** The response as JSON. */
    @Override
    public String toString() {
        return "{\"Response ID\":\"" + responseId + "\",\"Mediation Adapter Class Name\":\"\",\"Adapter Responses\":[]}";
    }
}
