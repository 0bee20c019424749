/*
 * Wraps a w_2 object together with request settings and an identifier for a remote operation, and
 * reads the currency id from that object under CURRENCY_ID. The store constructor makes sure the
 * object's holder in field i exists before passing its request settings up. The copy constructor
 * copies the other instance's w_2 object and its h value, and shares its callback and application
 * context.
 */
package app.ads;

import android.content.Context;

import app.callback.ConfigCallback;

public final class CurrencyRewardedConfig extends BaseRemoteOperation {
    public static final ErrorCatalog defaultCache = new ErrorCatalog();
    public final Context appContext;
    public ConfigCallback callback;
    public final androidx.appcompat.widget.w_2 configStore;
    /**
     * Set to true while a constructor runs; the copy constructor clears it on exit, while the
     * store constructor leaves it true.
     */
    public boolean initializing = true;

    public CurrencyRewardedConfig(CurrencyRewardedConfig currencyRewardedConfig) {
        super(currencyRewardedConfig.requestSettings, currencyRewardedConfig.identifier);
        this.initializing = true;
        this.callback = currencyRewardedConfig.callback;
        this.appContext = currencyRewardedConfig.appContext;
        androidx.appcompat.widget.w_2 storeCopy = new androidx.appcompat.widget.w_2(currencyRewardedConfig.configStore);
        // The copy also takes over the source object's h value, cast to String.
        storeCopy.h = (String) currencyRewardedConfig.configStore.h;
        this.configStore = storeCopy;
        this.initializing = false;
    }

    public final String getCurrencyId() {
        return (String) this.configStore.a("CURRENCY_ID");
    }

    public CurrencyRewardedConfig(androidx.appcompat.widget.w_2 configStore, String str, Context context) {
        super((RequestSettings) ensureConfigHolder(configStore).requestSettings, str);
        this.initializing = true;
        this.configStore = configStore;
        this.appContext = context.getApplicationContext();
    }

    /**
     * Reads field i and, if it is null, calls b on the object and reads i again; this runs before
     * the super call, so the settings come from that holder.
     */
    private static ConfigHolder ensureConfigHolder(androidx.appcompat.widget.w_2 configStore) {
        ConfigHolder configHolder = (ConfigHolder) configStore.i;
        if (configHolder == null) {
            configStore.b();
            configHolder = (ConfigHolder) configStore.i;
        }
        return configHolder;
    }
}
