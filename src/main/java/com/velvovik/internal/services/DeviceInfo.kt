/*
 * Reads device and app facts from the system and stores most of them on ServiceLocator.connection,
 * keeping the test-device id and version code here. The device id and hashedDeviceId both come
 * from md5 of ANDROID_ID.
 */
package com.velvovik.internal.services

import android.app.Application
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.pm.PackageInfoCompat
import com.velvovik.internal.impl.ManagerBuilderImpl
import java.security.MessageDigest

/**
 * The device and app facts read once at the first initialization.
 */
class DeviceInfo {

    /**
     * The device id that test devices are listed under (CAS.settings.testDeviceIDs).
     */
    var id: String? = null

    /**
     * The app's long version code (high half major, low half code); a new build clears cached
     * settings.
     */
    var bundlePackageHash = 0L

    internal fun setup(builder: ManagerBuilderImpl, application: Application) {
        val connection = ServiceLocator.connection
        @Suppress("HardwareIds")
        val androidId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
        // Without an ANDROID_ID, id and hashedDeviceId keep their previous values.
        if (androidId != null) {
            // id is the uppercase form of the same hex hash that hashedDeviceId keeps in
            // lowercase.
            id = md5(androidId).uppercase()
            connection.hashedDeviceId = md5(androidId)
        }
        // A failure reading package info is swallowed and leaves the remaining fields in this
        // block unset; the later steps still run.
        try {
            val pm = application.packageManager
            val info = pm.getPackageInfo(application.packageName, 0)
            bundlePackageHash = PackageInfoCompat.getLongVersionCode(info)
            connection.appVersion = info.versionName
            connection.appName = pm.getApplicationLabel(application.applicationInfo).toString()
            @Suppress("DEPRECATION")
            connection.subscriptionId = pm.getInstallerPackageName(application.packageName)
        } catch (e: Throwable) {
        }
        // When the http.agent property is absent, "Android " plus the release stands in.
        connection.userAgent = System.getProperty("http.agent") ?: ("Android " + Build.VERSION.RELEASE)
        connection.carrier = (application.getSystemService(Application.TELEPHONY_SERVICE) as TelephonyManager?)
            ?.networkOperatorName
        // LARGE and XLARGE screens count as tablet (5); smaller or undefined sizes count as phone
        // (4).
        val screen = application.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        connection.deviceType = if (screen >= Configuration.SCREENLAYOUT_SIZE_LARGE) 5 else 4
    }

    /**
     * Each of the 16 digest bytes becomes two lowercase hex digits, 32 characters in all.
     */
    private fun md5(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
