package androidx.appcompat.widget

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

/** The app and device facts the SDK's start events and crash reports carry (a): its app id first. */
class w_2(context: Context, private val appId: String) {
    private val appContext: Context = context.applicationContext

    fun a(): Map<String, Any?> {
        val appVersion = try {
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return linkedMapOf(
            "app_id" to appId,
            "os_version" to Build.VERSION.RELEASE,
            "api_level" to Build.VERSION.SDK_INT,
            "device_manufacturer" to Build.MANUFACTURER,
            "device_model" to Build.MODEL,
            "app_version" to appVersion,
            "locale" to Locale.getDefault().toLanguageTag()
        )
    }
}
