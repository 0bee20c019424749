package com.fyber.offerwall

import app.ads.DefaultScreenshotStrategy
import app.ads.MainThreadHandler

class DefaultScreenshotStrategySupplier(
    private val source: MainThreadHandler
) : () -> Any {
    override fun invoke(): Any {
        // Read per call, so each new strategy uses the handler current at that moment.
        val handler = source.handler
        return DefaultScreenshotStrategy(handler)
    }
}
