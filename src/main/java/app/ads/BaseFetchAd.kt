/*
 * Base for fetch wrappers around a Pangle ad of type T. A subclass keeps the loaded ad in ad and
 * reports the fetch outcome through future, which waiting callers read.
 */
package app.ads

import android.content.Context
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

abstract class BaseFetchAd<T : PangleAd>(
    val instanceId: String,
    context: Context,
    val activityProvider: ActivityProvider,
    val uiExecutorService: ExecutorService,
    val metadataProvider: PangleInterceptor,
    val adType: Constants.AdType,
) {
    var ad: T? = null

    val future: SettableFuture<Any?> = SettableFuture.create()
    val adDisplay: AdDisplay = com.google.android.play.core.appupdate.p_2.e()

    /**
     * Wraps the failure in a DisplayableFetchResult and sets it on future, so a waiter gets a
     * result value rather than an exception. The subclass's logTag prefixes the warning.
     */
    fun onLoadError(loadError: FetchFailure) {
        Logger.warn("${logTag()} - onLoadError() called. Error: ${loadError.errorType}")

        val adapterFetchResult = DisplayableFetchResult(loadError)

        future.set(adapterFetchResult)
    }

    abstract fun logTag(): String

}
