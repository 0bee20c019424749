// Stand-in for the Fyber Marketplace SDK's config manager (com.fyber.inneractive.sdk.config), which
// no registry serves: the device's language and input languages, as the exchange auction asks for them,
// and the listeners told once the SDK's config is ready (it is at once here: there is no config host).
package com.fyber.inneractive.sdk.config;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Locale;

public final class IAConfigManager {

    public static final IAConfigManager instance = new IAConfigManager();

    public final String language = Locale.getDefault().getLanguage();

    public final List<String> inputLanguages = Collections.singletonList(Locale.getDefault().toLanguageTag());

    /** Told once the SDK's config is ready. */
    public interface OnConfigurationReadyListener {
        void onConfigurationReady();
    }

    private static final List<OnConfigurationReadyListener> listeners = new CopyOnWriteArrayList<>();

    private IAConfigManager() {
    }

    public static void addListener(OnConfigurationReadyListener listener) {
        listeners.add(listener);
    }

    /** Makes the config ready: each waiting listener is told once. */
    public static void a() {
        for (OnConfigurationReadyListener listener : listeners) {
            listeners.remove(listener);
            listener.onConfigurationReady();
        }
    }
}
