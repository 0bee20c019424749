package levelplay

import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.logger.IronSourceError
import com.velvovik.mediation.MediationAgent
import java.lang.ref.WeakReference

/**
 * What the ironSource LevelPlay agents share: the one banner LevelPlay keeps live, and their load
 * failures and impressions.
 */
object LevelPlayEvents {

    /**
     * The layout of the LevelPlay banner that is live now, if any.
     */
    @Volatile
    var currentBannerRef: WeakReference<IronSourceBannerLayout>? = null

    /**
     * 509 is ironSource's no fill.
     */
    fun onLoadFailed(agent: MediationAgent, error: IronSourceError?) {
        if (error?.errorCode == 509) agent.onAdFailedToLoad(3)
        else agent.onAdFailedToLoad(error?.errorMessage ?: "Empty error", 0, -1)
    }

    /**
     * The SDK tells every impression listener of every impression: only the impression of the
     * agent's own ad (its auction) is its paid impression.
     */
    fun onImpression(agent: MediationAgent, data: ImpressionData, info: AdInfo?) {
        if (info == null || data.auctionId != info.auctionId) return
        agent.onAdRevenuePaid(data.revenue ?: 0.0, 1)
    }
}
