/*
 * Reads and writes a manager's ad settings as Gson JSON under one key, so saveSettings and
 * loadSettings round-trip through the preferences that p_2.a0 gives. loadFallbackSettings reads
 * the asset named key plus .json instead. Every read gives null when the text is missing or does
 * not parse.
 */
package loader

import android.content.Context
import com.google.android.play.core.appupdate.p_2
import com.google.gson.Gson
import com.velvovik.internal.AdsSettings2

/**
 * Reads a manager's mediation settings: the copy cached in the SDK's preferences, or the copy
 * shipped in the app's assets.
 */
object AdTypeConverter {

    fun loadSettings(context: Context, key: String): AdsSettings2? {
        val json = p_2.a0(context).getString(key, null) ?: return null
        return parse(json)
    }

    fun loadFallbackSettings(context: Context, key: String): AdsSettings2? {
        // A missing or unreadable asset ends here with null, before any parsing.
        val json = try {
            context.assets.open("$key.json").bufferedReader().use { it.readText() }
        } catch (e: Throwable) {
            return null
        }
        return parse(json)
    }

    fun saveSettings(context: Context, key: String, settings: AdsSettings2) {
        p_2.a0(context).edit().putString(key, Gson().toJson(settings)).apply()
    }

    /**
     * Malformed JSON gives null rather than throwing to the caller.
     */
    private fun parse(json: String): AdsSettings2? = try {
        Gson().fromJson(json, AdsSettings2::class.java)
    } catch (e: Throwable) {
        null
    }
}
