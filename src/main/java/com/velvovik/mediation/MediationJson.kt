/*
 * Parses a JSON object whose strict getters treat 0, 0L or an empty string as missing and throw
 * NotFoundIDException naming the key, so a key explicitly set to zero counts as absent. The
 * banner, inter and reward helpers add their prefix and go through the strict getString.
 */
package com.velvovik.mediation

import org.json.JSONException
import org.json.JSONObject

class MediationJson @Throws(JSONException::class) constructor(json: String) : JSONObject(json) {

    override fun getInt(name: String): Int {
        // optInt also yields 0 for a value that cannot be read as a number, so that case throws
        // too.
        val result = optInt(name, 0)
        if (result == 0) {
            throw NotFoundIDException(name)
        }
        return result
    }

    override fun getLong(name: String): Long {
        val result = optLong(name, 0L)
        if (result == 0L) {
            throw NotFoundIDException(name)
        }
        return result
    }

    override fun getString(name: String): String {
        val result = optString(name)
        if (result.isEmpty()) {
            throw NotFoundIDException(name)
        }
        return result
    }

    fun getBannerValue(field: String): String {
        return getString("banner_" + field)
    }

    fun getInterstitialValue(field: String): String {
        return getString("inter_" + field)
    }

    fun getRewardValue(field: String): String {
        return getString("reward_" + field)
    }

    override fun opt(key: String?): Any? {
        return if (key == null) null else super.opt(key)
    }
}
