/*
 * Tracks activity lifecycle through the activity provider. It records a request id on each
 * activity creation and resolves a future once the offer wall activity is destroyed, which
 * triggers the close callback.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.Logger2 as LogUtil
import com.fyber.ads.ofw.OfferWallActivity
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.ActivityProvider as ContextReference
import com.fyber.fairbid.internal.e_2

/**
 * Completes fetchFuture when the offer wall activity is destroyed, then unregisters itself; the
 * show's dispatcher then tells the close.
 */
class OfferWallActivityInterceptor(
    private val fetchKey: String?,
    private val ofwCallbackDispatcher: OfwCallbackDispatcher,
    private val activityProvider: ContextReference
) : ActivityLifecycleCallbacksAdapter() {

    private val fetchFuture: SettableFuture<Boolean> = SettableFuture.create()
    private var requestId: String? = null

    init {
        // The close callback is tied to the future, so it runs on the executor from e_2.a.k() only
        // after set(true).
        fetchFuture.addListener(Runnable { ofwCallbackDispatcher.onClose(fetchKey) }, e_2.a.k())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Any created activity overwrites requestId, not only the offer wall; a missing extra
        // becomes an empty value.
        requestId = activity.intent.extras?.getString("EXTRA_REQUEST_ID")
        if (requestId == null) {
            LogUtil.log(TAG, "Unable to obtain the requestId from the activity, falling back to an empty value")
            requestId = ""
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Matching by canonical class name means destruction of any other activity is ignored and
        // the future stays pending.
        if (activity.javaClass.canonicalName == OfferWallActivity::class.java.canonicalName) {
            fetchFuture.set(true)
            activityProvider.removeActivityLifecycleCallbacks(this as Application.ActivityLifecycleCallbacks)
        }
    }

    companion object {
        private const val TAG = "OfferWallActivityInterceptor"
    }
}
