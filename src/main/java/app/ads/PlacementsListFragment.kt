/*
 * Shows the test-suite list of placements with a search box whose filtering runs off the main
 * thread. onViewCreated sorts the placements from PlacementsManager and starts a background
 * HandlerThread. It then gives a FilteringExecutor one handler on that thread and one on the main
 * looper. Each text edit is passed through SearchTextWatcher, with SearchCallback wrapping this
 * fragment as the ListFilterCallback. setPlacements swaps the adapter's list and refreshes it.
 * onDestroyView quits the thread, so each new view starts its own.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import android.app.Fragment
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import com.fyber.fairbid.internal.SdkComponents
import com.fyber.fairbid.sdk.R
import com.fyber.offerwall.SdkEvent
import sorting.ItemOrderComparator
import util.FilteringExecutor
import app.ads.ListFilterCallbackAdapter as SearchCallback
import app.ads.TestSuitePlacement as Placement
import com.fyber.fairbid.internal.InsetCompat

class PlacementsListFragment : Fragment(), ListFilterCallback {

    /**
     * Set only in onViewCreated, so calling setPlacements before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: PlacementListAdapter

    /**
     * Kept so that onDestroyView can quit the thread; it is null before a view exists and after
     * the view is destroyed.
     */
    private var backgroundHandlerThread: HandlerThread? = null

    override fun setPlacements(result: List<Placement>) {
        adapter.let {
            it.placements = result
            it.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fb_fragment_placements_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close and back buttons share ActionClickListener and differ only in the integer
        // passed with this fragment.
        view.findViewById<View>(R.id.TestSuite_CloseImageButton)
            .setOnClickListener(ActionClickListener(this, DEFAULT_VALUE))
        view.findViewById<View>(R.id.back)
            .setOnClickListener(ActionClickListener(this, 1))
        view.findViewById<TextView>(R.id.placements_header_3)
            .setText(R.string.fb_ts_placements_header_3)
        val inflater = LayoutInflater.from(view.context)
        val listView = view.findViewById<ListView>(R.id.placements_list)

        // Sorted once per view creation; the same sorted list is given to both the filtering
        // executor and the adapter.
        val placements = PlacementsManager.holder
            .placements
            .sortedWith(ItemOrderComparator(5))

        val placementSearchEditText = view.findViewById<EditText>(R.id.placement_name_search)

        val backgroundHandlerThread = HandlerThread("backgroundHandlerThread")
        backgroundHandlerThread.start()
        this.backgroundHandlerThread = backgroundHandlerThread
        // Filtering work is posted to the background looper, and results come back through the
        // main-looper handler, where the adapter can be changed.
        val filteringExecutor = FilteringExecutor(
            Handler(backgroundHandlerThread.looper),
            Handler(Looper.getMainLooper()),
            placements
        )
        placementSearchEditText.addTextChangedListener(
            SearchTextWatcher(
                placementSearchEditText,
                filteringExecutor,
                SearchCallback(this)
            )
        )

        // Marking the footer not selectable keeps the footer row from acting like a clickable
        // placement.
        val footerView = listView.FixedViewInfo().apply {
            this.view = (inflater.inflate(R.layout.fb_row_section_footer, listView, false) as TextView)
                .apply {
                    setText(R.string.fb_ts_placement_list_footer)
                }
            isSelectable = false
        }

        adapter = PlacementListAdapter(inflater, placements)
        listView.let {
            // With an empty header list, list positions equal adapter indices, and the single
            // footer row comes after the placements.
            it.adapter = HeaderViewListAdapter(
                arrayListOf(),
                arrayListOf(footerView),
                adapter
            )
            it.onItemClickListener = ListItemClickListener(
                this,
                2
            )
        }

        val eventReporter = SdkComponents.instance.eventReporter()
        val event = eventReporter.eventFactory.createEvent(SdkEvent.TEST_SUITE_PLACEMENTS_SCREEN_SHOWN)
        // Reports the screen-shown event each time the view is created, not only on first display.
        n.a(eventReporter.eventSender, event, event, false)

        InsetCompat.adjustLayout(view, false)

    }

    override fun onDestroyView() {
        // Quitting ends the background looper, so filter work still queued there is dropped; the
        // field is cleared so the thread is not quit twice.
        backgroundHandlerThread?.quit()
        backgroundHandlerThread = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The action code given to the close button's listener.
         */
        const val DEFAULT_VALUE = 0
    }

}
