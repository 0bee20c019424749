package com.bumptech.glide

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.velvovik.internal.services.ServiceLocator

/**
 * The ad SDK's helper under a mangled name: R() gives the app's default preferences, where the
 * IAB consent strings (IABTCF_*, IABUSPrivacy_String) are stored.
 */
object d_2 {
    @JvmStatic
    fun R(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(ServiceLocator.getAppContext())
}
