package com.fyber

/** The mediation SDK's state as its crash reports read it: started, and its plugin version. */
object SdkState {
    @JvmStatic
    fun isStarted(): Boolean = a.y()

    @JvmStatic
    fun pluginVersion(): String = a.u()
}
