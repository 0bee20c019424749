// Stand-in for the Fyber Marketplace SDK's config manager (com.fyber.inneractive.sdk.config), which
// no registry serves: the device's language and input languages, as the exchange auction asks for them.
package com.fyber.inneractive.sdk.config;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class IAConfigManager {

    public static final IAConfigManager instance = new IAConfigManager();

    public final String language = Locale.getDefault().getLanguage();

    public final List<String> inputLanguages = Collections.singletonList(Locale.getDefault().toLanguageTag());

    private IAConfigManager() {
    }
}
