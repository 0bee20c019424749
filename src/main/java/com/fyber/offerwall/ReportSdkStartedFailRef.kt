/*
 * Adapts receiver.sendStartFailure to an (Int, String) function and passes both arguments through
 * unchanged and in order.
 */
package com.fyber.offerwall

import app.ads.SdkStartReporter as AnalyticsReporter

class ReportSdkStartedFailRef(
    private val receiver: AnalyticsReporter
) : (Int, String) -> Unit {

    override operator fun invoke(p1: Int, p2: String) {
        receiver.sendStartFailure(p1, p2)
    }

}
