/*
 * Wraps adapter.execute() as a no-argument function and runs it on each invocation.
 */
package com.fyber.offerwall

import app.ads.SdkPreferences

class NetworkInvokeAction(
    private val adapter: SdkPreferences
) : () -> Unit {

    override operator fun invoke() {
        adapter.execute()
    }

}
