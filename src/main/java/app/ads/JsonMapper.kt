/*
 * Converts a map into a JSONObject with string keys, walking through nested maps, collections and
 * arrays recursively by way of toJson.
 */
package app.ads

import org.json.JSONArray
import org.json.JSONObject

/** Turns an event's payload (maps, lists and plain values) into JSON. */
object JsonMapper {
    @JvmStatic
    fun mapToJson(map: Map<*, *>): JSONObject {
        val json = JSONObject()
        for ((key, value) in map) {
            json.put(key.toString(), toJson(value))
        }
        return json
    }

    /**
     * Null becomes JSONObject.NULL, so the key is kept; any value not matched by the earlier
     * branches goes to JSONObject.wrap.
     */
    private fun toJson(value: Any?): Any? = when (value) {
        null -> JSONObject.NULL
        is Map<*, *> -> mapToJson(value)
        is Collection<*> -> JSONArray().apply { value.forEach { put(toJson(it)) } }
        is Array<*> -> JSONArray().apply { value.forEach { put(toJson(it)) } }
        else -> JSONObject.wrap(value)
    }
}
