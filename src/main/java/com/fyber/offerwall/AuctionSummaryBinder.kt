/*
 * Fills the test-suite auction summary panel from an impression's data when invoked. It shows the
 * summary layout and resolves the winning network's canonical name from the demand source. It then
 * picks the matching pool adapter, or the Marketplace adapter, for the icon. Finally it sets the
 * winner, instance id and net payout texts and hides the no-fill container. NoFillVisibilityAction
 * performs the opposite visibility switch.
 */
package com.fyber.offerwall

import android.view.View
import app.ads.PlacementsManager
import app.ads.TestSuitePlacementFragment
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.mediation.adapter.marketplace.MarketplaceAdapter

class AuctionSummaryBinder(private val auctionView: TestSuitePlacementFragment, private val impressionData: ImpressionData) : Function0<Unit> {

    override fun invoke() {
        val summary = auctionView.auctionSummary
        summary.summaryLayout.visibility = View.VISIBLE

        val instanceId = impressionData.getNetworkInstanceId()
        val demandSourceFromImpData = impressionData.getDemandSource()
        val ecpm = impressionData.getNetPayout()
        impressionData.getAdvertiserDomain()

        // Map the demand source from the impression data to a network's canonical name.
        val s = if (demandSourceFromImpData != null && demandSourceFromImpData.contains("mock", false)) {
            // Demand sources containing "mock" (case-sensitive) keep only the text before the
            // first space, or the whole string if it has none, so "AdNet mock" yields "AdNet".
            demandSourceFromImpData.substringBefore(" ", demandSourceFromImpData)
        } else {
            // Otherwise the first Network constant whose marketing name appears in the demand
            // source supplies the canonical name. A null demand source or no match gives null.
            Network.values().find {
                demandSourceFromImpData != null && demandSourceFromImpData.contains(it.marketingName, false)
            }?.canonicalName
        }

        val placementsManager = PlacementsManager.Companion.getInstance()
        val winnerAdapter: NetworkAdapter? = if (s != null) {
            // With a resolved name, the first pool adapter whose canonical name equals it is the
            // winner.
            placementsManager.adapterPool.adapters.firstOrNull { it.canonicalName == s }
        } else {
            null
        }
        // Without a matching adapter, the Marketplace adapter is used
        val adapter: NetworkAdapter = winnerAdapter ?: run {
            val marketplaceName = Network.FYBERMARKETPLACE.canonicalName
            val marketplaceManager = PlacementsManager.Companion.getInstance()
            val marketplaceAdapter: NetworkAdapter? = if (marketplaceName != null) {
                marketplaceManager.adapterPool.adapters.firstOrNull { it.canonicalName == marketplaceName }
            } else {
                null
            }
            marketplaceAdapter as MarketplaceAdapter<*, *>
        }

        summary.networkIcon.setImageResource(adapter.iconResource)

        // The winner text first shows the raw demand source; the Marketplace branch below may
        // replace it.
        summary.winnerText.text = summary.view.context.getString(R.string.winner_ad, demandSourceFromImpData)

        // Case-sensitive match of the rendering SDK against the Marketplace marketing name. On a
        // match, the text becomes that name followed by the demand source in parentheses, and the
        // instance id is hidden. Otherwise the instance id is shown.
        if (impressionData.getRenderingSdk().equals(Network.FYBERMARKETPLACE.marketingName, false)) {
            val demandSource = "${Network.FYBERMARKETPLACE.marketingName} ($demandSourceFromImpData)"
            summary.winnerText.text = summary.view.context.getString(R.string.winner_ad, demandSource)
            summary.instanceIdText.visibility = View.GONE
        } else {
            summary.instanceIdText.visibility = View.VISIBLE
            summary.instanceIdText.text = summary.view.context.getString(R.string.instance_id, instanceId)
        }

        // The net payout is shown in its toString form.
        summary.netPayoutText.text = summary.view.context.getString(R.string.net_payout, ecpm.toString())
        auctionView.auctionNoFillContainer.visibility = View.GONE
    }
}
