// Stand-in for the AdColony SDK (com.adcolony:sdk, not served here): options of a request, such as a bid's ad markup ("adm").
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdColonyAdOptions {
    private final Map<String, Object> options = new HashMap<>();

    public AdColonyAdOptions setOption(String key, String value) {
        options.put(key, value);
        return this;
    }

    public Object getOption(String key) {
        return options.get(key);
    }
}
