package com.fyber.fairbid.ads.offerwall;

import java.util.Collections;
import java.util.Map;

/**
 * How the offer wall shows: whether it closes when a user is sent to an offer, and the custom
 * parameters passed on to the offer wall page.
 */
public class ShowOptions {

    private final boolean closeOnRedirect;
    private final Map<String, String> customParameters;

    public ShowOptions() {
        this(false, Collections.emptyMap());
    }

    public ShowOptions(boolean closeOnRedirect, Map<String, String> customParameters) {
        this.closeOnRedirect = closeOnRedirect;
        this.customParameters = customParameters;
    }

    public boolean getCloseOnRedirect() {
        return closeOnRedirect;
    }

    public Map<String, String> getCustomParameters() {
        return customParameters;
    }
}
