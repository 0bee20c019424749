// Stand-in for com.google.firebase:firebase-config (not served here): no config server is reached, so every key
// answers the in-app defaults the app ships (the <defaultsMap> XML resource given to setDefaultsAsync).
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()

    /** Reads the entries of a defaults XML resource: <entry><key>name</key><value>text</value></entry>. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    /** There is no server: the defaults are what is active, and nothing new was activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getValue(key: String) = FirebaseRemoteConfigValue(defaults[key])

    fun getString(key: String) = getValue(key).asString()

    fun getBoolean(key: String) = getValue(key).asBoolean()

    fun getLong(key: String) = getValue(key).asLong()

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1

        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val context = FirebaseApp.getInstance().applicationContext
            return instance?.takeIf { it.context === context } ?: FirebaseRemoteConfig(context).also { instance = it }
        }
    }
}

/** A value as the app reads it: missing keys read as "", false and 0, as the real SDK's static defaults. */
class FirebaseRemoteConfigValue(private val value: String?) {
    /** Where the value comes from: an in-app default, or static for a key that has none. */
    val source = if (value == null) FirebaseRemoteConfig.VALUE_SOURCE_STATIC else FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT

    fun asString() = value ?: ""

    fun asBoolean() = value?.trim()?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun asLong() = value?.trim()?.toLongOrNull() ?: 0L

    fun asDouble() = value?.trim()?.toDoubleOrNull() ?: 0.0
}
