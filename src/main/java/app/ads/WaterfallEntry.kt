package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel

/**
 * One network instance of a waterfall: its adapter (null when the network is not in the pool),
 * its fetch request once started, and the latest result, which starts as "not yet requested".
 */
class WaterfallEntry(
    @JvmField val adapter: NetworkAdapter?,
    @JvmField val networkModel: NetworkModel,
    notYetRequested: FetchResult,
    private val resultFactory: FetchResult.Factory
) {
    @JvmField
    @Volatile
    var fetchResult: FetchResult = notYetRequested

    @JvmField
    var fetchRequest: FetchRequest? = null

    lateinit var fetchListener: WaterfallFetchListener

    /**
     * Takes the new result and hands the previous and the new one to the waterfall's listener,
     * which decides whether to move on.
     */
    fun deliverResult(result: FetchResult) {
        val previous: FetchResult
        synchronized(this) {
            previous = fetchResult
            fetchResult = result
        }
        fetchListener.handleResult(previous, result)
    }

    /**
     * Once another entry has filled, an entry that has no result of its own yet is marked skipped.
     */
    @Synchronized
    fun audit(reason: String) {
        val failure = fetchResult.fetchFailure
        if (failure != null && failure.errorType == RequestFailure.NOT_YET_REQUESTED ||
            fetchRequest?.resultFuture?.isDone == false
        ) {
            fetchResult = resultFactory.a(FetchFailure(RequestFailure.SKIPPED, reason))
        }
    }

    override fun toString(): String = "+-- ${networkModel.name} (${networkModel.instanceId}): $fetchResult"
}
