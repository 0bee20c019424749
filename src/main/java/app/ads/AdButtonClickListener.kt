/*
 * Handles a click on an ad button by either loading or showing the CachedInterstitialAd held in
 * cachedAd.screen, as chosen by actionType. Load and display futures get their listeners on the
 * default ExecutorPool executor, so the callbacks do not run on the click thread.
 */
package app.ads

import android.view.View
import com.fyber.fairbid.common.concurrency.ExecutorPool
import tasks.InMobiShowTask

class AdButtonClickListener(
    val cachedAd: FullScreenViewHolder,
    val actionType: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            TYPE_SHOW -> {
                // The cast throws ClassCastException if screen holds any other type, and the same
                // holds in the other branch.
                val cachedInterstitialAd = cachedAd.screen as CachedInterstitialAd
                cachedInterstitialAd.isUseCustomShow = true
                cachedInterstitialAd.notifyObservers()

                val loadPlacement = cachedInterstitialAd.networkAdapter.loadPlacement(cachedInterstitialAd.placementData, null)
                // Callback tag 1 marks the load path, while the show path below uses 0.
                loadPlacement.addListener(CachedAdCallback(cachedInterstitialAd, 1), ExecutorPool.defaultExecutor)
            }
            else -> {
                val cachedInterstitialAd = cachedAd.screen as CachedInterstitialAd
                val display = cachedInterstitialAd.networkAdapter
                    .showPlacement(cachedInterstitialAd.placementData)
                display.closeListener.addListener(InMobiShowTask(cachedInterstitialAd, 7), ExecutorPool.defaultExecutor)
                display.displayEventStream.firstEventFuture.addListener(
                    CachedAdCallback(cachedInterstitialAd, 0),
                    ExecutorPool.defaultExecutor,
                )

                cachedInterstitialAd.refreshState()
            }
        }
    }

    companion object {
        private const val TYPE_SHOW = 0
    }
}
