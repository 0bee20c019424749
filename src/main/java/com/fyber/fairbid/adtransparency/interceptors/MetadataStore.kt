package com.fyber.fairbid.adtransparency.interceptors

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.internal.Constants

/** Gives the creative metadata intercepted for a network's shown ad. */
interface MetadataStore {

    /** Told of the metadata of one instance, or why there is none. */
    interface MetadataCallback {
        fun onSuccess(adMetadata: MetadataReport)

        fun onError(error: MissingMetadataException)
    }

    fun getMetadataForInstance(adType: Constants.AdType, instanceId: String, callback: MetadataCallback)
}

/** What was intercepted of an ad's creative: the web view's content and the load response. */
class MetadataReport(val webviewInterceptorContent: String?, val loadInterceptorContent: String?) {
    fun isEmpty(): Boolean = webviewInterceptorContent == null && loadInterceptorContent == null
}
