/*
 * Builds layered ad settings from a JSON object, keeping only its interstitial, rewarded and
 * banner sub-objects in the inherited key-value store, with an optional parent config registered
 * as the store's default value provider. Each format's entry is then read back through the store
 * and wrapped in an AdFormatConfig whose fallback is the parent's matching format config. A
 * JSONException for one format gives that format a default AdFormatConfig built from nulls instead
 * of failing the constructor.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfig2 extends ChainedValueStore {
    public final AdFormatConfig bannerConfig;
    public final AdFormatConfig interstitialConfig;
    public final AdFormatConfig rewardedConfig;

    public AdConfig2(JSONObject jsonObject, AdConfig2 parent) {
        try {
            if (parent != null) {
                // Registered before any get call below, so the reads go through a store that
                // already has the parent attached.
                this.setDefaultValueProvider(parent);
            }
            if (jsonObject != null) {
                if (jsonObject.has("interstitial")) {
                    JSONObject jSONObject = jsonObject.getJSONObject("interstitial");
                    this.put("interstitial", jSONObject);
                }
                if (jsonObject.has("rewarded")) {
                    JSONObject jSONObject2 = jsonObject.getJSONObject("rewarded");
                    this.put("rewarded", jSONObject2);
                }
                if (jsonObject.has("banner")) {
                    JSONObject jSONObject3 = jsonObject.getJSONObject("banner");
                    this.put("banner", jSONObject3);
                }
            }
            // Read back from the store rather than from jsonObject, so the value reflects the
            // store's lookup and not only the incoming JSON.
            JSONObject jSONObject4 = (JSONObject) this.get("interstitial");
            AdFormatConfig adFormatConfig = parent != null ? parent.interstitialConfig : null;
            AdFormatConfig settings;
            try {
                settings = new AdFormatConfig(jSONObject4, adFormatConfig);
            } catch (JSONException e) {
                // The fallback passes no parent either, so a malformed section inherits nothing
                // from the parent's interstitial config.
                settings = new AdFormatConfig(null, null);
            }
            this.interstitialConfig = settings;
            JSONObject jSONObject5 = (JSONObject) this.get("rewarded");
            AdFormatConfig adFormatConfig2 = parent != null ? parent.rewardedConfig : null;
            AdFormatConfig settings2;
            try {
                settings2 = new AdFormatConfig(jSONObject5, adFormatConfig2);
            } catch (JSONException e2) {
                settings2 = new AdFormatConfig(null, null);
            }
            this.rewardedConfig = settings2;
            JSONObject jSONObject6 = (JSONObject) this.get("banner");
            AdFormatConfig adFormatConfig3 = parent != null ? parent.bannerConfig : null;
            AdFormatConfig settings3;
            try {
                settings3 = new AdFormatConfig(jSONObject6, adFormatConfig3);
            } catch (JSONException e3) {
                settings3 = new AdFormatConfig(null, null);
            }
            this.bannerConfig = settings3;
        } catch (Throwable th) {
            // Other failures, such as the JSONException that getJSONObject throws when a key holds
            // a non-object, are rethrown unchanged and unchecked.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T makes the compiler treat the throw as unchecked, and the method never
        // returns, so the RuntimeException type only lets callers write throw sneakyThrow(th).
        throw (T) th;
    }
}
