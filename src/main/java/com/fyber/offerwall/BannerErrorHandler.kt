/*
 * Logs a failed banner request and stores the error in the banner view's result future, so the
 * failure becomes that future's outcome for the next interval.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.internal.Logger

class BannerErrorHandler(
    private val bannerView: BannerView,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.debug(
            """BannerView - Banner request finished with an error - ${error.message}
                        |Setting its result to be used on the next time interval""".trimMargin()
        )
        bannerView.resultFuture.setException(error)
    }
}
