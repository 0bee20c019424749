package com.fyber.offerwall

import app.ads.AdSessionInfo
import app.ads.ImpressionDataFactory2
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.internal.e_2

/** Lazy values of a placement request's result. */
class pg {
    /** The impression data of the result's fill, null when it has none. */
    class a(private val result: AdSessionInfo) : () -> ImpressionData? {
        override fun invoke(): ImpressionData? = result.networkResult?.let {
            ImpressionDataFactory2.createImpressionData(it, it.pricingValue, e_2.b.E.value)
        }
    }
}
