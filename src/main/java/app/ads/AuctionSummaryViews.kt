package app.ads

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fyber.fairbid.sdk.R

/**
 * The placement screen's summary of a filled request: the winning network's icon, the winner, its
 * instance id and its net payout.
 */
class AuctionSummaryViews(root: View) {
    val view: View = root.findViewById(R.id.fb_auction_summary)
    val container: View get() = view
    val summaryLayout: View get() = view
    val networkIcon: ImageView = view.findViewById(R.id.fb_auction_summary_network_icon)
    val winnerText: TextView = view.findViewById(R.id.fb_auction_summary_winner)
    val instanceIdText: TextView = view.findViewById(R.id.fb_auction_summary_instance_id)
    val netPayoutText: TextView = view.findViewById(R.id.fb_auction_summary_net_payout)
}
