package com.fyber

import com.fyber.fairbid.internal.Framework

/** The plugin the SDK runs under, as the plugin sets it on Framework; null in a plain Android app. */
object PluginInfo {
    @JvmStatic
    fun getPluginVersion(): String? = Framework.pluginVersion
}
