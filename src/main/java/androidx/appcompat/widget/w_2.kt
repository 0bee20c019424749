package androidx.appcompat.widget

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import app.ads.ConfigHolder
import app.ads.RequestSettings
import com.fyber.c_2
import java.util.Locale
import t5.EndpointRegistry

/**
 * Values the SDKs send with their requests. Made with a context and an app id, a() gives the app and
 * device facts of the start events and crash reports. Made empty, it holds an offer wall request's
 * values (a(key) reads one): f names the endpoint, b() builds the request (i: its ConfigHolder with
 * the request settings).
 */
class w_2 {
    private val appContext: Context?
    private val appId: String?
    private val values = LinkedHashMap<String, Any?>()

    /** The kinds of values the request needs. */
    @JvmField
    var d: IntArray? = null

    /** The endpoint's name ("vcs", "ofw"). */
    @JvmField
    var f: String? = null

    /** The request's own tag. */
    @JvmField
    var h: String? = null

    /** The built request: a ConfigHolder, once b() ran. */
    @JvmField
    var i: Any? = null

    constructor(context: Context, appId: String) {
        appContext = context.applicationContext
        this.appId = appId
    }

    constructor() {
        appContext = null
        appId = null
    }

    constructor(other: w_2) : this() {
        values.putAll(other.values)
        d = other.d
        f = other.f
    }

    fun a(): Map<String, Any?> {
        val context = appContext ?: return emptyMap()
        val appVersion = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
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

    fun a(key: String): Any? = values[key]

    fun put(key: String, value: Any?) {
        values[key] = value
    }

    /** Builds the request for the offer wall's credentials: its url with the app, user and request values. */
    fun b() {
        val credentials = c_2.a().d
        val url = Uri.parse(EndpointRegistry.instance.urls.getValue(f ?: "")).buildUpon()
            .appendQueryParameter("appid", credentials.appId)
            .appendQueryParameter("uid", credentials.userId)
        for ((key, value) in values) {
            if (value != null) {
                url.appendQueryParameter(key.lowercase(Locale.ROOT), value.toString())
            }
        }
        i = ConfigHolder(credentials.appId).apply {
            userId = credentials.userId
            securityToken = credentials.securityToken
            requestSettings = RequestSettings(url.build().toString())
        }
    }
}
