/*
 * Shows the test suite's list of mediation networks. onViewCreated creates the list adapter and
 * stores it in a field, and onStart then registers it with EventBus on channel 1 while onStop
 * unregisters it, so the adapter receives events only while the fragment is started. The view
 * setup also wires the close and back buttons, binds the status view and sends a screen-shown
 * event.
 */
package app.ads

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView

import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.SdkEvent as q1_2

import java.util.Collections

import com.fyber.fairbid.internal.FairBidUtils as n
import app.ads.ActionClickListener as NetworkListClickListener
import app.ads.ListItemClickListener as NetworkListItemClickListener
import app.ads.MediationEventReporter as AnalyticsReporter

class NetworkListFragment : Fragment() {
    var testSuiteListAdapter: TestSuiteListAdapter? = null

    /**
     * The reporter is fetched and cast again on every access; if the returned object is not a
     * MediationEventReporter, the cast throws ClassCastException.
     */
    private val analyticsReporter: AnalyticsReporter
        get() = e_2.a.c() as AnalyticsReporter

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        return layoutInflater.inflate(
            R.layout.fb_fragment_networks_list,
            viewGroup,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        EventBus.registerReceiver(1, this.testSuiteListAdapter)
        // Runs after registration, so the state it publishes can reach the adapter that was just
        // registered.
        e_2.a.b().publishCurrentState()
    }

    override fun onStop() {
        EventBus.unregisterReceiver(1, this.testSuiteListAdapter)
        super.onStop()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val listView: ListView = view.findViewById(R.id.TestSuite_NetworkList)
        val from = LayoutInflater.from(view.context)
        val testSuiteListAdapter = TestSuiteListAdapter(from).also {
            this.testSuiteListAdapter = it
        }
        val fixedViewInfo = listView.FixedViewInfo()
        val inflate = from.inflate(
            R.layout.fb_row_section_footer,
            listView,
            false
        ) as TextView
        inflate.setText(R.string.fb_ts_mediation_network_list_footer)
        fixedViewInfo.view = inflate
        fixedViewInfo.isSelectable = false
        // The HeaderViewListAdapter has no headers and a single non-selectable footer row holding
        // the list-footer text, while the real rows come from testSuiteListAdapter.
        listView.setAdapter(
            HeaderViewListAdapter(
                java.util.ArrayList(),
                java.util.ArrayList(Collections.singleton(fixedViewInfo)),
                testSuiteListAdapter
            )
        )
        listView.onItemClickListener = NetworkListItemClickListener(this, 0)

        MediationStatusViews.bindStatusView(view, false)

        view.findViewById<View>(R.id.TestSuite_CloseImageButton)
            .setOnClickListener(NetworkListClickListener(this, 0))

        view.findViewById<View>(R.id.back)
            .setOnClickListener(NetworkListClickListener(this, 1))

        val reporter = analyticsReporter
        val event = reporter.eventFactory.createEvent(q1_2.TEST_SUITE_MEDIATION_SCREEN_SHOWN)
        n.a(reporter.blockingEventSender, event, event, false)
    }
}
