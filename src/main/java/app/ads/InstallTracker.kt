package app.ads

import android.content.Context

/** Reports the app's install to the offer wall's server, once per process. */
class InstallTracker(context: Context) {
    val context: Context = context.applicationContext

    companion object {
        @Volatile
        @JvmStatic
        var instance: InstallTracker? = null

        /** The offer wall runs on every Android version this build supports. */
        @JvmStatic
        fun isDeviceSupported(): Boolean = ads.DeviceSupport.isDeviceSupported()
    }
}
