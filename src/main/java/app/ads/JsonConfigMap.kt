/*
 * Parses a JSON object keyed by instance ID into one AdConfig2 per key, each built with
 * parentConfig as its parent. A null JSON leaves the map empty, and lookups then rely on the
 * FallbackSettings provider built over the parent.
 */
package app.ads

import org.json.JSONException
import org.json.JSONObject

internal class JsonConfigMap(json: JSONObject?, val parentConfig: AdConfig2) : ChainedValueStore() {

  init {
    defaultValueProvider = FallbackSettings(parentConfig)
    if (json != null) {
      val keysIterator = json.keys()
      for (key in keysIterator) {
        val instanceObject: JSONObject = json.getJSONObject(key)
        val instanceSettings = try {
          AdConfig2(instanceObject, parentConfig)
        } catch (t: JSONException) {
          // No settings for instance ID
          AdConfig2(null, null)
        }
        put(key, instanceSettings)
      }
    }
  }
}
