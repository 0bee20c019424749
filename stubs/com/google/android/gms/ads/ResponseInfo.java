// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the id of the response an ad came from.
package com.google.android.gms.ads;

import java.util.UUID;

public class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();

    public String getResponseId() {
        return responseId;
    }
}
