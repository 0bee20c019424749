/*
 * A singleton interceptor marked as injected, so AbstractInterceptor forwards metadata lookups to
 * it. Stored responses are cached by ad type and instance id, and each lookup answers its callback
 * from that cache.
 */
package com.fyber.fairbid.adtransparency.interceptors.admob

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.Network
import java.util.concurrent.ConcurrentHashMap

/** The AdMob SDK's metadata interceptor: keeps each loaded ad's response, by ad type and instance. */
object AdMobInterceptor : AbstractInterceptor() {
    override val network = Network.ADMOB.canonicalName

    override val wasInjected: Boolean = true

    /**
     * A concurrent map, because storing and reading can come from different threads. The pair key
     * keeps one instance id's entries apart across ad types.
     */
    private val metadataCache = ConcurrentHashMap<Pair<Constants.AdType, String>, String>()

    override fun getMetadataForInstanceInternal(
        adType: Constants.AdType,
        instanceId: String,
        callback: MetadataStore.MetadataCallback
    ) {
        val metadata = metadataCache[Pair(adType, instanceId)]
        if (metadata == null) {
            callback.onError(MissingMetadataException.adNotInterceptedException)
        } else {
            // Only the load content is set, so the report is never empty.
            callback.onSuccess(MetadataReport(null, metadata))
        }
    }

    override fun storeMetadataForInstance(adType: Constants.AdType, instanceId: String, metadata: String?) {
        // Null or empty metadata drops the entry; a later lookup for that key then gets
        // adNotInterceptedException instead of empty content.
        if (metadata.isNullOrEmpty()) metadataCache.remove(Pair(adType, instanceId)) else metadataCache[Pair(adType, instanceId)] = metadata
    }
}
