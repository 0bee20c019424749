package com.fyber.offerwall

import app.ads.BannerScreenshotStrategy
import app.ads.MainThreadHandler

class BannerScreenshotStrategySupplier(
    private val source: MainThreadHandler
) : () -> Any {
    override fun invoke(): Any {
        // Read on every call, so each strategy gets the source's current handler.
        val handler = source.handler
        return BannerScreenshotStrategy(handler)
    }
}
