// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): the SDK's internal settings keys, registered by name in b.
package com.applovin.impl.sdk.c;

import java.util.HashMap;
import java.util.Map;

public final class b_2<T> {
    private static final Map<String, b_2<?>> b = new HashMap<>();

    public static final b_2<Boolean> MRAID = new b_2<>("mra", true);
    public static final b_2<Boolean> AUTO_INIT_MEDIATION_DEBUGGER = new b_2<>("auto_init_mediation_debugger", true);

    private final String name;
    private final T defaultValue;

    private b_2(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        b.put(name, this);
    }

    public String getName() {
        return name;
    }

    public T getDefault() {
        return defaultValue;
    }
}
