package com.fyber.fairbid.ads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Options for showing an interstitial or rewarded ad: custom parameters passed on with the show.
 */
public class ShowOptions {

    private final Map<String, String> customParameters = new HashMap<>();

    public ShowOptions setCustomParameters(Map<String, String> parameters) {
        customParameters.clear();
        customParameters.putAll(parameters);
        return this;
    }

    public Map<String, String> getCustomParameters() {
        return Collections.unmodifiableMap(customParameters);
    }
}
