package app.ads

import android.app.Activity
import android.util.Log
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.utils.DeviceUtils
import com.fyber.fairbid.mediation.Network
import com.fyber.offerwall.AdMetadataInitializer
import com.google.android.gms.ads.AdActivity

/**
 * Interceptor for the Google Ad Manager SDK
 */
object GamInterceptor : AbstractInterceptor() {

    /**
     * Keyed by (ad type, instance id), so the same instance id can hold separate metadata for each
     * ad type.
     */
    override val network = Network.GAM.canonicalName

    override val wasInjected: Boolean = true

    val metadataCache = mutableMapOf<Pair<Constants.AdType, String>, String?>()

    val pendingCallbacks = mutableMapOf<Pair<Constants.AdType, String>, MetadataStore.MetadataCallback>()

    internal val deviceUtils: DeviceUtils by ComponentDelegate(AdMetadataInitializer.INSTANCE)

    /**
     * Returns null for anything that is not an AdActivity, and also when any reflective step
     * fails. Failures are logged only when c_2.m is set.
     */
    fun extractWebViewAd(activity: Activity?): Any? {
        if (activity !is AdActivity) return null
        return runCatching {
            val activityDelegate = e_2.a("zza", activity)
            val delegateField = e_2.c(activityDelegate?.javaClass?.superclass, "zza")
            e_2.a("c", delegateField?.get(activityDelegate))
        }.onFailure { e ->
            if (c_2.m) {
                Log.e("Snoopy", "GAMInterceptor - Impossible to extract data from ad", e)
            }
        }.getOrNull()
    }

    fun unwrapAd(ad: Any?): Any? = runCatching {
        e_2.a("a", e_2.a("d", ad))
    }.onFailure { e ->
        if (c_2.m) {
            Log.e("Snoopy", "GAMInterceptor - Impossible to extract data from ad", e)
        }
    }.getOrNull()

    /**
     * Fields are tried in order "z" then "x". The first read that does not throw is returned, even
     * if its value is null. Null means both reads failed.
     */
    fun extractAdType(webView: Any?): String? {

        listOf("z", "x").forEach { field ->
            try {
                return e_2.a(field, webView) as String?
            } catch (e: Exception) {
                // Try the next field
                if (c_2.m) {
                    Log.e("Snoopy", "GAMInterceptor - Failed to extract ad type from property $field in the webview", e)
                }
            }
        }
        return null
    }

    override fun getMetadataForInstanceInternal(
        adType: Constants.AdType,
        instanceId: String,
        callback: MetadataStore.MetadataCallback
    ) {
        val adInstance = Pair(adType, instanceId)
        val metadata = metadataCache[adInstance]
        // An empty string counts as missing, the same as null.
        if (metadata.isNullOrEmpty()) {
            // If the metadata is not cached, keep the callback in order to notify it
            // once the metadata is stored
            if (c_2.m) {
                Log.i("Snoopy", "There was no metadata for $adInstance at this time. Waiting for a callback")
            }

            // A callback already waiting for the same instance is replaced
            pendingCallbacks[adInstance] = callback
        } else {
            // Cached metadata stays in the cache after delivery, so later requests for the same
            // instance get it again.
            callback.onSuccess(MetadataReport(null, metadata))

            // Clear any pending callback for that adInstance
            pendingCallbacks.remove(adInstance)
        }
    }

    override fun storeMetadataForInstance(adType: Constants.AdType, instanceId: String, metadata: String?) {
        // Skip this if metadata was disabled for this network/format
        if (!ConfigHolder2.config.getMetadata()
                .forNetworkAndFormat(Network.GAM, adType)
        ) return

        val adInstance = Pair(adType, instanceId)
        val metadataCallback = pendingCallbacks[adInstance]
        if (metadataCallback != null) {
            // There is a request waiting for an ad. Invoke the callback immediately
            if (metadata.isNullOrEmpty()) {
                // A waiting caller is told about null or empty metadata as an error instead of
                // being left waiting.
                metadataCallback.onError(MissingMetadataException.adNotInterceptedException)
            } else {
                metadataCallback.onSuccess(MetadataReport(null, metadata))
            }
            // Once the waiting callback has been removed, the metadata is not cached
            if (pendingCallbacks.remove(adInstance) != null) return
        }

        // If there is no pending callback and the metadata is valid, cache it for later
        if (!metadata.isNullOrEmpty()) {
            metadataCache[adInstance] = metadata
        }
    }

}
