package androidx.activity

import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdStatusHandler
import com.velvovik.sdk.base.ThreadHelper

/**
 * Hands one show event to the app's ad callback on the main thread: a(kind, value) with kind 0
 * clicked, 1 completed, 2 closed, 3 show failed (value the error text), 5 and 7 shown (value the
 * shown ad).
 */
class f_2(private val callback: AdCallback?) {

    fun a(kind: Int, value: Any?) {
        val callback = callback ?: return
        ThreadHelper.postToMain {
            when (kind) {
                0 -> callback.onClicked()
                1 -> callback.onComplete()
                2 -> callback.onClosed()
                3 -> callback.onShowFailed(value as String)
                else -> callback.onShown(value as AdStatusHandler)
            }
        }
    }
}
