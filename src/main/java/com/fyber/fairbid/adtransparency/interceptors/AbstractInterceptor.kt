package com.fyber.fairbid.adtransparency.interceptors

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.internal.Constants

/**
 * A network's metadata interceptor. Only an interceptor that was injected into its network's SDK
 * sees the ads' content; the others answer that the ad was not intercepted.
 */
abstract class AbstractInterceptor : MetadataStore {
    abstract val network: String

    open val wasInjected: Boolean = false

    abstract fun getMetadataForInstanceInternal(
        adType: Constants.AdType,
        instanceId: String,
        callback: MetadataStore.MetadataCallback
    )

    /** Keeps what was intercepted of an instance's ad (null: nothing). */
    abstract fun storeMetadataForInstance(adType: Constants.AdType, instanceId: String, metadata: String?)

    override fun getMetadataForInstance(
        adType: Constants.AdType,
        instanceId: String,
        callback: MetadataStore.MetadataCallback
    ) {
        if (wasInjected) {
            getMetadataForInstanceInternal(adType, instanceId, callback)
        } else {
            callback.onError(MissingMetadataException.adNotInterceptedException)
        }
    }
}

/** A network whose SDK this build does not intercept: its ads have no metadata. */
open class NotInjectedInterceptor(override val network: String) : AbstractInterceptor() {
    override fun getMetadataForInstanceInternal(
        adType: Constants.AdType,
        instanceId: String,
        callback: MetadataStore.MetadataCallback
    ) = callback.onError(MissingMetadataException.adNotInterceptedException)

    override fun storeMetadataForInstance(adType: Constants.AdType, instanceId: String, metadata: String?) = Unit
}
