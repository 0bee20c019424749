/*
 * Each call builds a new default screenshot strategy on the handler it reads from the main-thread
 * source at that moment.
 */
package com.fyber.offerwall

import app.ads.DefaultScreenshotStrategy
import app.ads.MainThreadHandler
import app.ads.ScreenshotTaker

class DefaultScreenshotStrategySupplier(
    private val source: MainThreadHandler
) : () -> ScreenshotTaker {
    override fun invoke(): ScreenshotTaker {
        val handler = source.handler
        return DefaultScreenshotStrategy(handler)
    }
}
