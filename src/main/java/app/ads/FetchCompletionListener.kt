package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult

/**
 * Hands the result of an entry's network fetch to the entry; a fetch that failed with an error
 * counts as an unknown failure.
 */
class FetchCompletionListener(
    private val waterfall: Waterfall,
    private val synchronous: Boolean,
    private val entry: WaterfallEntry,
    private val fetchRequest: FetchRequest
) : SettableFuture.Listener<Any?> {

    override fun onComplete(result: Any?, error: Throwable?) {
        if (waterfall.completed.get() && !synchronous) {
            return
        }
        entry.deliverResult(result as? FetchResult ?: FetchResult(System.currentTimeMillis(), FetchFailure.UNKNOWN))
    }
}
