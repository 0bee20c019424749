package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The SDK settings of one ad format (interstitial, rewarded or banner); a key it lacks comes from
 * the parent's.
 */
public final class AdFormatConfig extends ChainedValueStore {

    public AdFormatConfig(JSONObject json, AdFormatConfig parent) throws JSONException {
        try {
            if (parent != null) {
                setDefaultValueProvider(parent);
            }
        } catch (com.fyber.offerwall.u4$a e) {
            throw new JSONException("Settings chain would loop");
        }
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(key, json.get(key));
            }
        }
    }
}
