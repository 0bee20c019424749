/*
 * Shows one test suite placement's ad unit as a sectioned list of instances, and updates it as bus
 * events arrive. onCreate registers the bus receivers and then calls the subclass's initData.
 * onViewCreated reads the arguments into the placement, the ad unit and the three instance lists,
 * fills three InstancesAdapter objects, and joins the non-empty ones into a ConcatAdapter. Each
 * bus receiver calls refresh, which reads the registry again and pushes the lists into the
 * adapters. The adapters and views are lateinit fields set in onViewCreated, so refresh and
 * hideAuctionSummary need that method to have run first.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import android.app.Fragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.adtype.AdTypeConverter
import app.ads.PlacementsManager as PlacementRegistry
import app.ads.NetworkRequestInfoEvent as NetworkInstanceLoadIdEvent
import app.ads.WaterfallFetchInfo as NetworkInstanceBidChangedEvent
import app.ads.AdLogEvent as NetworkInstanceChangedStatusEvent
import com.fyber.offerwall.FillResult as NetworkInstanceStatusEvent
import com.fyber.offerwall.AuctionFinishedEvent as AdUnitChangedEvent
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.AdInstanceState as ma_2
import com.fyber.offerwall.SdkEvent as q1_2
import java.util.Locale

/**
 * Shows one placement's ad unit and its instances in non-traditional, waterfall and programmatic
 * sections, and refreshes them on test suite bus events. Subclasses supply initData, releaseData
 * and bindViews.
 */
abstract class TestSuitePlacementFragment : Fragment() {

    /**
     * Set in loadArguments, to DUMMY_PLACEMENT when the PLACEMENT_NAME argument matches nothing in
     * the registry.
     */
    lateinit var testSuitePlacement: TestSuitePlacement
    lateinit var testSuiteAdUnit: TestSuiteAdUnit
    /**
     * The three adapters are created in onViewCreated and refilled by updateAdapters on each
     * refresh.
     */
    lateinit var waterfallInstancesListAdapter: InstancesAdapter
    lateinit var programmaticInstancesAdapter: InstancesAdapter
    lateinit var nonTraditionalInstancesListAdapter: InstancesAdapter
    lateinit var instancesListView: ListView
    lateinit var placementRequestStatus: PlacementRequestStatusViews
    lateinit var auctionSummary: AuctionSummaryViews
    lateinit var auctionNoFillContainer: View

    /**
     * Fetched once, when the fragment is constructed, and used by loadArguments, onResume and
     * refresh.
     */
    val placementRegistry: PlacementRegistry = PlacementRegistry.getInstance()
    /**
     * Stays empty until loadArguments copies the ad unit's lists in.
     */
    var waterfallInstances: List<TestSuiteNetworkInstance> = emptyList()
    var programmaticInstances: List<TestSuiteNetworkInstance> = emptyList()
    var nonTraditionalInstances: List<TestSuiteNetworkInstance> = emptyList()

    /**
     * Each receiver is kept in a field, so onDestroy unregisters the same objects that onCreate
     * registered.
     */
    private val instanceChangedReceiver: EventBus.EventReceiver<NetworkInstanceChangedStatusEvent> = EventBus.EventReceiver { event ->
        instanceChangedEvent(event)
    }
    private val adUnitChangedReceiver: EventBus.EventReceiver<AdUnitChangedEvent> = EventBus.EventReceiver { event ->
        adUnitChangedEvent(event)
    }
    private val placementRequestReceiver: EventBus.EventReceiver<PlacementRequestEvent> = EventBus.EventReceiver { event ->
        placementRequestEvent(event)
    }
    private val instanceStatusReceiver: EventBus.EventReceiver<NetworkInstanceStatusEvent> = EventBus.EventReceiver { event ->
        instanceStatusEvent(event)
    }
    private val instanceLoadReceiver: EventBus.EventReceiver<NetworkInstanceLoadIdEvent> = EventBus.EventReceiver { event ->
        instanceLoadEvent(event)
    }
    private val instanceBidReceiver: EventBus.EventReceiver<NetworkInstanceBidChangedEvent> = EventBus.EventReceiver { event ->
        instanceBidEvent(event)
    }
    private val placementReceiver: EventBus.EventReceiver<PlacementSelectionChangedEvent> = EventBus.EventReceiver { event ->
        placementSelectionEvent(event)
    }
    // The request status messages, each by its bus code: programmatic loads, auction results,
    // request starts, waterfall results, waterfall instances and non traditional instances.
    private val statusHandlers = listOf(
        19 to WaterfallStatusHandler.TYPE_PROGRAMMATIC_INSTANCE,
        20 to WaterfallStatusHandler.TYPE_FETCH_RESULT,
        21 to WaterfallStatusHandler.TYPE_REQUEST_STARTED,
        17 to WaterfallStatusHandler.TYPE_FILL_RESULT,
        16 to WaterfallStatusHandler.TYPE_INSTANCE_CHANGE,
        36 to WaterfallStatusHandler.TYPE_NONTRADITIONAL_INSTANCE_CHANGE
    ).map { (code, type) -> code to WaterfallStatusHandler(this, type) }

    /**
     * Final, so subclasses set up through initData and not by overriding this method.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each id is paired with the receiver for its event type. onDestroy unregisters
        // exactly these pairs, so any pair added or removed here must change there too. initData
        // runs only after all seven are registered.
        EventBus.registerReceiver(16, instanceLoadReceiver)
        EventBus.registerReceiver(36, instanceBidReceiver)
        EventBus.registerReceiver(17, instanceStatusReceiver)
        EventBus.registerReceiver(18, adUnitChangedReceiver)
        EventBus.registerReceiver(6, placementReceiver)
        EventBus.registerReceiver(19, instanceChangedReceiver)
        EventBus.registerReceiver(20, placementRequestReceiver)
        // Registered after the receivers above, so each message's refresh comes before its update.
        statusHandlers.forEach { (code, handler) -> EventBus.registerReceiver(code, handler) }
        initData()
    }

    abstract fun bindViews()
    abstract fun initData()
    abstract fun releaseData()


    /**
     * releaseData runs only after every receiver and status handler is unregistered, so no bus
     * event can trigger a refresh on released data.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregisterReceiver(16, instanceLoadReceiver)
        EventBus.unregisterReceiver(36, instanceBidReceiver)
        EventBus.unregisterReceiver(17, instanceStatusReceiver)
        EventBus.unregisterReceiver(18, adUnitChangedReceiver)
        EventBus.unregisterReceiver(6, placementReceiver)
        EventBus.unregisterReceiver(19, instanceChangedReceiver)
        EventBus.unregisterReceiver(20, placementRequestReceiver)
        statusHandlers.forEach { (code, handler) -> EventBus.unregisterReceiver(code, handler) }
        releaseData()
    }

    final override fun onResume() {
        super.onResume()

        // Closes the screen when the named placement is gone from the registry. Staying would make
        // loadArguments fall back to DUMMY_PLACEMENT.
        if (placementRegistry.findPlacement(arguments.getString("PLACEMENT_NAME")) == null) {
            closeScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the headers below, which read testSuitePlacement and testSuiteAdUnit.
        loadArguments()

        // The back and close buttons share one listener class, told apart only by the second
        // argument.
        view.findViewById<View>(R.id.back).setOnClickListener(FragmentClickListener(this, 0))

        view.findViewById<View>(R.id.TestSuite_CloseImageButton).setOnClickListener(FragmentClickListener(this, 1))

        val headerTextView: TextView = view.findViewById(R.id.placements_header)
        headerTextView.text = testSuitePlacement.adType.toString().uppercase(Locale.getDefault())

        val placementNameTextView: TextView = view.findViewById(R.id.placements_header_2)
        placementNameTextView.text = testSuitePlacement.name

        val placementIdTextView: TextView = view.findViewById(R.id.placements_header_3)
        placementIdTextView.text = getString(R.string.fb_ts_network_placement_details_header_placement_id, testSuitePlacement.idString)

        // The ad unit name is shown only when an AD_UNIT_ID argument is present. When that id
        // matches no ad unit, the name is the first ad unit's.
        if (null != arguments.getString("AD_UNIT_ID")) {
            view.findViewById<TextView>(R.id.placements_sub_header_2).apply {
                text = testSuiteAdUnit.name
                visibility = View.VISIBLE
            }
        }

        auctionNoFillContainer = view.findViewById(R.id.auction_summary_no_fill_container)
        auctionSummary = AuctionSummaryViews(view)
        placementRequestStatus = PlacementRequestStatusViews(view)

        //bind lists
        instancesListView = view.findViewById(R.id.instances_within_placement_info_list)
        val inflater = LayoutInflater.from(view.context)
        waterfallInstancesListAdapter = InstancesAdapter(inflater)
        programmaticInstancesAdapter = InstancesAdapter(inflater)
        nonTraditionalInstancesListAdapter = InstancesAdapter(inflater)

        //initialize adapters
        updateAdapters()

        //build adapter
        val sectionAdapters = mutableListOf<InstanceSection>()
        // Sections go in a fixed order: non traditional, then waterfall, then programmatic, with
        // empty ones skipped. scrollToInstance's position math relies on this order. The sections
        // are built only once here, so a list that is empty now gets no header when a later
        // refresh fills it.
        if(nonTraditionalInstancesListAdapter.count > 0)
            sectionAdapters.add(createSectionHeader(activity.getString(R.string.fb_ts_non_traditional_instances_header), nonTraditionalInstancesListAdapter))
        if (waterfallInstancesListAdapter.count > 0)
            sectionAdapters.add(createSectionHeader(activity.getString(R.string.fb_ts_waterfall_instances_header), waterfallInstancesListAdapter))
        if(programmaticInstancesAdapter.count > 0)
            sectionAdapters.add(createSectionHeader(activity.getString(R.string.fb_ts_waterfall_bidding_instances_header), programmaticInstancesAdapter))
        // When all three lists are empty, a single header with no adapter shows the empty message.
        if(sectionAdapters.isEmpty()) {
            sectionAdapters.add(createSectionHeader(activity.getString(R.string.fb_ts_waterfall_instances_empty_header), null))
        }

        //set concat list view adapter
        instancesListView.adapter = ConcatAdapter().apply {
            setSections(sectionAdapters)
        }

        //report that the placement screen was shown
        val analyticsProcessor = e_2.b.a()
        val placementId = testSuitePlacement.id
        val adType = testSuitePlacement.adType
        analyticsProcessor.eventFactory.createEvent(q1_2.TEST_SUITE_PLACEMENT_SCREEN_SHOWN).apply {
            requestInfo = FailureInfo(null, null, AdTypeConverter.toModel(adType), placementId, null, null).apply {
                isCritical = false
            }

            n.a(analyticsProcessor.eventSender, this, this, false)
        }
    }

    /**
     * When AD_UNIT_ID is absent or matches nothing, the placement's first ad unit is used. first()
     * throws on an empty list, so a found placement must have at least one ad unit.
     * DUMMY_PLACEMENT has one.
     */
    fun loadArguments() {
        //load placement and ad unit
        testSuitePlacement = placementRegistry.findPlacement(arguments.getString("PLACEMENT_NAME")) ?: DUMMY_PLACEMENT
        testSuiteAdUnit = testSuitePlacement.adUnits.firstOrNull { it.idString == arguments.getString("AD_UNIT_ID") }
            ?: testSuitePlacement.adUnits.first()

        //load ad unit instances
        waterfallInstances = testSuiteAdUnit.waterfallInstances
        programmaticInstances = testSuiteAdUnit.programmaticInstances
        nonTraditionalInstances = testSuiteAdUnit.nonTraditionalInstances
    }

    /**
     * Only replaces the adapters' contents; the sections built in onViewCreated stay the same.
     */
    fun updateAdapters() {
        waterfallInstancesListAdapter.setInstances(waterfallInstances)
        programmaticInstancesAdapter.setInstances(programmaticInstances)
        nonTraditionalInstancesListAdapter.setInstances(nonTraditionalInstances)
    }

    /**
     * Reads the placement from the registry again, so changes made there show up. A placement that
     * has disappeared falls back to the dummy here, while onResume closes the screen.
     */
    open fun refresh() {
        loadArguments()
        updateAdapters()
    }

    /**
     * Hides the summary, no-fill and request status containers. It then returns all three step
     * rows to the default text color with their icons and loaders hidden, before refreshing the
     * list.
     */
    open fun hideAuctionSummary() {
        with(auctionSummary) {
            container.visibility = View.GONE
        }
        auctionNoFillContainer.visibility = View.GONE

        with(placementRequestStatus) {
            container.visibility = View.GONE
            firstStepText.apply {
                setTextColor(defaultTextColor)
            }
            firstStepIcon.visibility = View.GONE
            firstStepLoader.visibility = View.GONE
            secondStepText.apply {
                setTextColor(defaultTextColor)
            }
            secondStepIcon.visibility = View.GONE
            secondStepLoader.visibility = View.GONE
            thirdStepText.apply {
                setTextColor(defaultTextColor)
            }
            thirdStepIcon.visibility = View.GONE
            thirdStepLoader.visibility = View.GONE
        }

        refresh()
    }

    /**
     * Returns false here; subclasses may override it to turn the summary on.
     */
    open fun isSummaryEnabled(): Boolean = false

    /**
     * Builds a section whose one fixed, non-selectable header row is an inflated TextView holding
     * the title. A null adapter gives a header-only section.
     */
    fun createSectionHeader(title: String, adapter: InstancesAdapter?) : InstanceSection {
        return InstanceSection(
                mutableListOf(
                        instancesListView.FixedViewInfo().apply {
                            data = title
                            isSelectable = false
                            view = LayoutInflater.from(activity).inflate(R.layout.fb_row_section_header, instancesListView, false)
                            (view as TextView).text = title
                        }
                ), adapter
        )
    }

    // list positions count one header row before each shown section
    fun scrollToInstance(instanceId: String) {
        // Example: with 2 non traditional, 3 waterfall and 4 programmatic instances, the rows are
        // the header at 0, items 1 and 2, the header at 3, and waterfall 4 to 6. So waterfall
        // index 1 gives 1+1+1+2 = 5, and programmatic index 0 gives 3+0+1+1+1+2 = 8.
        val nonTraditionalHeader = if (nonTraditionalInstances.isNotEmpty()) 1 else 0
        val nonTraditionalMatch = if (nonTraditionalHeader != 0) {
            testSuiteAdUnit.nonTraditionalInstances.firstOrNull { it.id == instanceId }
        } else null
        // Sections are searched in list order, so an id found in more than one list scrolls to its
        // first section. An id found in none gives -1.
        val position = if (nonTraditionalMatch != null) {
            testSuiteAdUnit.nonTraditionalInstances.indexOf(nonTraditionalMatch) + 1
        } else {
            val waterfallMatch = testSuiteAdUnit.waterfallInstances.firstOrNull { it.id == instanceId }
            if (waterfallMatch != null) {
                testSuiteAdUnit.waterfallInstances.indexOf(waterfallMatch) + 1 + nonTraditionalHeader + testSuiteAdUnit.nonTraditionalInstances.size
            } else {
                val programmaticMatch = testSuiteAdUnit.programmaticInstances.firstOrNull { it.id == instanceId }
                if (programmaticMatch != null) {
                    val index = testSuiteAdUnit.programmaticInstances.indexOf(programmaticMatch)
                    val waterfallHeader = if (testSuiteAdUnit.waterfallInstances.isNotEmpty()) 1 else 0
                    testSuiteAdUnit.waterfallInstances.size + index + 1 + waterfallHeader + nonTraditionalHeader + testSuiteAdUnit.nonTraditionalInstances.size
                } else {
                    -1
                }
            }
        }
        instancesListView.smoothScrollToPosition(position)
    }

    /**
     * Each bus handler below ignores the event's contents and only refreshes.
     */
    private fun instanceChangedEvent(event: NetworkInstanceChangedStatusEvent) {
        refresh()
    }

    private fun adUnitChangedEvent(event: AdUnitChangedEvent) {
        refresh()
    }

    private fun placementRequestEvent(event: PlacementRequestEvent) {
        refresh()
    }

    private fun placementSelectionEvent(event: PlacementSelectionChangedEvent) {
        refresh()
    }

    private fun instanceLoadEvent(event: NetworkInstanceLoadIdEvent) {
        refresh()
    }

    private fun instanceBidEvent(event: NetworkInstanceBidChangedEvent) {
        refresh()
    }

    private fun instanceStatusEvent(event: NetworkInstanceStatusEvent) {
        refresh()
    }

    fun closeScreen() {
        activity.fragmentManager.popBackStack()
    }

    /**
     * Returns a new list of the same size, leaving the receiver unchanged. Every instance whose id
     * and networkName both match gets newStatus, not just the first one. Its price is replaced
     * only when mediationBidFloor is not null. All other instances are added as plain copies.
     */
    fun List<TestSuiteNetworkInstance>.withUpdatedInstance(
        networkName: String,
        placementId: String,
        newStatus: ma_2,
        mediationBidFloor : Double? = null
    ) : ArrayList<TestSuiteNetworkInstance> {
        val list = ArrayList<TestSuiteNetworkInstance>(this.size)
        for (instance in this) {
            if (instance.id == placementId && instance.networkName == networkName)
                list.add(
                    if (mediationBidFloor != null) {
                        instance.copy(
                            requestStatus = newStatus,
                            price = mediationBidFloor,
                        )
                    } else
                        instance.copy(
                            requestStatus = newStatus,
                        )
                )
            else
                list.add(instance.copy())
        }
        return list
    }

    fun runDelayedOnMainThread(callback: () -> Unit) {
        // Uses a new Handler on the main looper each time, so the callback runs on the UI thread
        // about 500 ms later, whichever thread calls this.
        Handler(Looper.getMainLooper()).postDelayed(callback, 500)
    }

    companion object {
        /**
         * The dummy has id -1, an UNKNOWN ad type and one ad unit with three empty lists.
         * loadArguments' first() therefore succeeds, and the screen shows only the empty header.
         */
        @JvmField
        val DUMMY_PLACEMENT : TestSuitePlacement = TestSuitePlacement("Dummy placement", -1, Constants.AdType.UNKNOWN, listOf(
            TestSuiteAdUnit(-1, "Dummy AdUnit", emptyList(), emptyList(), emptyList())
        ), false)
    }
}
