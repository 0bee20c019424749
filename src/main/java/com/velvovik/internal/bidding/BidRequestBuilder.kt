/*
 * Builds bid request JSON with a streaming JSONStringer. buildRequest writes the shared root (id,
 * device, regs, currency, timeout) and returns the writer with the root object still open. The
 * other methods then append sections such as app, imp, user and sizes. JSONStringer needs matching
 * begin and end calls, so order matters: writeImp leaves the imp array and its object open for
 * format keys until finishArray closes them. One random requestId per builder serves as both
 * request id and impression id.
 */
package com.velvovik.internal.bidding

import android.content.Context
import android.os.Build
import com.velvovik.internal.mediation.RequestTimeout
import com.velvovik.internal.services.ServiceLocator
import com.google.android.play.core.assetpacks.u0_2
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlin.math.floor
import ads.AdSize
import config.AdsConfig
import org.json.JSONStringer
import math.MathUtils

internal class BidRequestBuilder(val context: Context) : RequestTimeout() {

    val requestId = UUID.randomUUID().toString()
    /**
     * Set this before writeImp, which reads it and truncates it to cents.
     */
    var bidFloor = 0.0

    fun writeScreenSize(source: JSONStringer) {
        val displayMetrics = context.resources.displayMetrics
        source.key("w").value(displayMetrics.widthPixels)
        source.key("h").value(displayMetrics.heightPixels)
    }

    fun writeScreenSizeDp(source: JSONStringer) {
        val displayMetrics = context.resources.displayMetrics
        // Converts pixels to density-independent units before MathUtils.roundToInt. For example,
        // 1080 px at density 2.75 gives 392.7.
        source.key("w").value(MathUtils.roundToInt(displayMetrics.widthPixels / displayMetrics.density))
            .key("h").value(MathUtils.roundToInt(displayMetrics.heightPixels / displayMetrics.density))
    }

    /**
     * Opens the app object and leaves it open for the caller to finish and close. The publisher
     * sub-object is written only for a non-empty publisherId.
     */
    fun writeApp(id: String, publisherId: String, source: JSONStringer) {
        source.key("app").`object`()
            .key("id").value(id)
        if (publisherId.isNotEmpty()) {
            source.key("publisher").`object`().key("id").value(publisherId).endObject()
        }
        val packageName = context.applicationContext.packageName
        source.key("bundle").value(packageName)

        val connection = ServiceLocator.connection
        // The store link is added only when subscriptionId equals the Play Store package name.
        if (connection.subscriptionId == "com.android.vending") {
            source.key("storeurl")
                .value("https://play.google.com/store/apps/details?id=$packageName")
        }
        source.key("privacypolicy").value(1)

        connection.appName?.let {
            source.key("name").value(it)
        }
        connection.appVersion?.let {
            source.key("ver").value(it)
        }
    }

    fun writeImp(
        placementId: String,
        displayManager: String?,
        displayManagerVersion: String?,
        source: JSONStringer
    ) {
        // Opens the imp array and one impression object and closes neither, so finishArray must
        // follow any format keys. displaymanagerver appears only for a non-null version. The floor
        // is truncated to cents: 1.239 gives floor(123.9) = 123, then 1.23.
        source.key("imp").array().`object`()
            .key("id").value(requestId)
            .key("tagid").value(placementId)
            .key("displaymanager").value(displayManager)
            .apply { if (displayManagerVersion != null) key("displaymanagerver").value(displayManagerVersion) }
            .key("bidfloor").value(floor(bidFloor * 100.0) / 100.0)
            .key("bidfloorcur").value("USD")
            .key("secure").value(ServiceLocator.connection.isSecure)
    }

    // Builds the common part of an OpenRTB bid request
    fun buildRequest(auctionType: Int): JSONStringer {
        return JSONStringer().`object`()
            .key("id").value(requestId)
            .apply { if (auctionType > 0) key("at").value(auctionType) }
            .key("device").`object`().apply {
                val connection = ServiceLocator.connection
                key("geo").`object`().apply {
                    // Geo type 0 means nothing is known, and the key is omitted. A GPS location is
                    // checked second and overrides the country-based type, so with both present
                    // the type is 1.
                    var geoType = 0
                    if (connection.country != null) {
                        geoType = 2 // IP address
                        key("country").value(connection.country)
                    }
                    AdsConfig.AdData.location?.let {
                        geoType = 1 // GPS
                        key("lat").value(it.latitude)
                            .key("lon").value(it.longitude)
                            .key("accuracy").value(it.accuracy)
                    }
                    if (geoType > 0) {
                        key("type").value(geoType)
                    }

                }.endObject()
                key("ua").value(connection.userAgent)
                key("dnt").value(0)
                key("lmt").value(connection.isAdTrackingLimited)
                connection.ip?.let { key("ip").value(it) }
                connection.ipv6?.let { key("ipv6").value(it) }
                connection.MAID?.let { key("ifa").value(it) }
                key("devicetype").value(connection.deviceType)
                key("make").value(Build.MANUFACTURER)
                key("model").value(Build.MODEL)
                key("os").value("Android")
                key("osv").value(Build.VERSION.RELEASE)
                key("language").value(Locale.getDefault().language)
                key("carrier").value(connection.carrier)

                key("connectiontype").value(ServiceLocator.connectionManager.connectionType())

                val hashedId = connection.hashedDeviceId
                // The hashed device id is omitted when testMode equals 1 or no hash exists.
                if (ServiceLocator.settings.testMode != 1 && hashedId != null) {
                    key("dpidmd5").value(hashedId)
                }

                val displayMetrics = context.resources.displayMetrics
                key("w").value(displayMetrics.widthPixels)
                key("h").value(displayMetrics.heightPixels)
                key("pxratio").value(displayMetrics.density)
                key("ppi").value(displayMetrics.densityDpi)

                key("ext").`object`()
                // Device ext carries only ifv, taken from appSetId when present.
                connection.appSetId?.let { key("ifv").value(it) }

                endObject()
            }.endObject()

            .key("regs").`object`()
            .apply {
                // coppa is written only when settings give a definite answer; null leaves it out.
                ServiceLocator.settings.isCoppaRestricted("")?.let {
                    key("coppa").value(if (it) 1 else 0)
                }
            }.key("ext").`object`()
            .apply {
                val settings = ServiceLocator.settings
                // regs.ext holds gdpr as 1 or 0 from the consent restriction, together with the
                // CCPA string.
                key("gdpr").value(if (settings.isConsentRestricted) 1 else 0)
                key("us_privacy").value(settings.getCCPAPrivacyString(""))
            }.endObject()
            .endObject()

            .key("cur").array().value("USD").endArray()
            .key("tmax").value(2000)
            .apply {
                // Debug mode marks the whole request as test traffic.
                if (ServiceLocator.isDebugMode)
                    key("test").value(1)
            }
    }

    companion object {
        @JvmStatic
        fun writeBannerSize(adSize: AdSize?, content: JSONStringer) {
            adSize ?: return
            // Maps any banner height to one of three fixed sizes. Above 249 gives 300x250, 90 to
            // 249 (e.g. 100) gives 728x90, and anything lower gives 320x50. A null size writes
            // nothing.
            if (adSize.height > 249) {
                content.key("w").value(300).key("h").value(250)
            } else if (adSize.height > 89) {
                content.key("w").value(728).key("h").value(90)
            } else {
                content.key("w").value(320).key("h").value(50)
            }
        }

        @JvmStatic
        fun writeUser(source: JSONStringer, vararg ext: Pair<String, Any>) {
            // Prefers the configured userId. When it is empty, the id falls back to MAID, then
            // appSetId, then the hashed device id, and is written as null if all are missing.
            source.key("user").`object`()
                .key("id").value(
                    if (ServiceLocator.userId.isEmpty())
                        ServiceLocator.connection.MAID
                            ?: ServiceLocator.connection.appSetId
                            ?: ServiceLocator.connection.hashedDeviceId
                    else
                        ServiceLocator.userId
                )
            val data = AdsConfig.AdData
            when (data.gender) {
                1 -> source.key("gender").value("M")
                2 -> source.key("gender").value("F")
            }
            if (data.age > 0) {
                try {
                    // Year of birth is the current calendar year minus age, so age 30 gives the
                    // year thirty years back.
                    source.key("yob").value(Calendar.getInstance().get(Calendar.YEAR) - data.age)
                } catch (t: Throwable) {
                    u0_2.z(t, "Calculate User year of birth failed: ", t)
                }
            }
            val extJson = source.key("ext").`object`()
            val settings = ServiceLocator.settings
            // The consent flag goes into user ext only under the gdpr flow, and only when a
            // non-null default is known.
            if (settings.consentFlow == "gdpr") {
                settings.isConsentRequiredByDefault("")?.let { restricted ->
                    extJson.key("consent").value(if (restricted) "1" else "0")
                }
            }
            // Caller-supplied pairs follow consent inside the same ext object.
            for (pair in ext) {
                extJson.key(pair.first).value(pair.second)
            }
            source.endObject() // ext
        }

        @JvmStatic
        fun finishArray(source: JSONStringer) {
            // Closes the impression object and imp array that writeImp opened.
            source.endObject().endArray()
        }

    }
}
