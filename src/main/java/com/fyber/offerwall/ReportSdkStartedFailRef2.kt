/*
 * Forwards an SDK start failure code and message unchanged to the start reporter.
 */
package com.fyber.offerwall

import app.ads.SdkStartReporter

class ReportSdkStartedFailRef2(
    private val receiver: SdkStartReporter
) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        receiver.sendStartFailure(code, message)
    }
}
