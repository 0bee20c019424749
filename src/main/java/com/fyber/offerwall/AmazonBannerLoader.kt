/*
 * Starts loading an Amazon banner on the adapter's UI-thread executor, or fails the fetch at once
 * with NO_FILL when the options mark a programmatic load.
 */
package com.fyber.offerwall

import app.ads.ApsCachedBannerAd
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import tasks.AdapterTask

class AmazonBannerLoader(
    private val fetchOptions: FetchOptions,
) : (ApsCachedBannerAd) -> Unit {
    override fun invoke(adapter: ApsCachedBannerAd) {
        // A programmatic load is rejected up front by completing fetchResult with a NO_FILL
        // failure, so no adapter task is scheduled.
        if (fetchOptions.isPmnLoad) {
            adapter.fetchResult.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.NO_FILL,
                        "AmazonBannerAdapter - Amazon does not have programmatic banners."
                    )
                )
            )
        } else {
            Logger.debug("AmazonBannerAdapter - load() called")
            adapter.uiThreadExecutor.execute(AdapterTask(adapter, 9))
        }
    }
}
