package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult

/**
 * The outcome of a full-screen placement row's buttons: kind 1 a request's fetch result, kind 0
 * a show's first display result. A failure is posted for the network's screen to tell.
 */
class CachedAdCallback(val ad: CachedInterstitialAd, val kind: Int) : SettableFuture.Listener<Any?> {
    override fun onComplete(result: Any?, error: Throwable?) {
        when (kind) {
            1 -> {
                val fetchResult = result as FetchResult?
                if (fetchResult == null || !fetchResult.isSuccess) {
                    ad.postFetchFailure(fetchResult?.fetchFailure ?: FetchFailure.UNKNOWN)
                }
                ad.isUseCustomShow = false
            }
            else -> {
                val displayResult = result as DisplayResult?
                if (displayResult == null || !displayResult.isSuccess) {
                    ad.postError(displayResult?.errorMessage ?: error?.message)
                }
            }
        }
        ad.refreshState()
        ad.notifyObservers()
    }
}
