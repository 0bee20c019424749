// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): the SDK's core: H gives its settings store.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.c.b_2;

import java.util.HashMap;
import java.util.Map;

public class CoreSdk {
    private final Settings settings = new Settings();

    public Settings H() {
        return settings;
    }

    public static class Settings {
        private final Map<b_2<?>, Object> values = new HashMap<>();

        public <T> void a(b_2<T> property, T value) {
            values.put(property, value);
        }

        @SuppressWarnings("unchecked")
        public <T> T b(b_2<T> property) {
            return values.containsKey(property) ? (T) values.get(property) : property.getDefault();
        }
    }
}
