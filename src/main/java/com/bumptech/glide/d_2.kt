package com.bumptech.glide

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.View
import com.velvovik.internal.services.ServiceLocator

/**
 * The ad SDK's helper under a mangled name: R() gives the app's default preferences, where the
 * IAB consent strings (IABTCF_*, IABUSPrivacy_String) are stored; p gives a view when it is of the
 * type asked, else null.
 */
object d_2 {
    @JvmStatic
    fun p(view: View?, type: Class<*>): Any? = if (type.isInstance(view)) view else null

    @JvmStatic
    fun R(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(ServiceLocator.getAppContext())
}
