/*
 * Each call builds a new banner screenshot strategy on the handler it reads from the main-thread
 * source at that moment.
 */
package com.fyber.offerwall

import app.ads.BannerScreenshotStrategy
import app.ads.MainThreadHandler
import app.ads.ScreenshotTaker

class BannerScreenshotStrategySupplier(
    private val source: MainThreadHandler
) : () -> ScreenshotTaker {
    override fun invoke(): ScreenshotTaker {
        val handler = source.handler
        return BannerScreenshotStrategy(handler)
    }
}
