package androidx.appcompat.widget

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

/** The device and app facts the SDK's start events carry (a). */
class w_2(context: Context) {
    private val appContext: Context = context.applicationContext

    fun a(): Map<String, Any?> {
        val appVersion = try {
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return linkedMapOf(
            "os_version" to Build.VERSION.RELEASE,
            "api_level" to Build.VERSION.SDK_INT,
            "device_manufacturer" to Build.MANUFACTURER,
            "device_model" to Build.MODEL,
            "app_version" to appVersion,
            "locale" to Locale.getDefault().toLanguageTag()
        )
    }
}
