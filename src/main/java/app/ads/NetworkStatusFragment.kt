/*
 * Shows one mediation network's integration checks and its placement lists in a single ListView
 * built from sections. onViewCreated reuses or creates the NetworkStatusHolder cached under the
 * NETWORK_NAME argument, builds the status rows with buildStatusItems, and creates the sections,
 * which updateAdapters joins into a new ConcatAdapter. A status row whose retryCount is 3 disables
 * the placement lists, and refreshStatus reapplies that rule once the adapter start future
 * completes. Observers added in onViewCreated are removed in every onDestroyView. The cached
 * holder, its event-bus receivers and live banners are released only when the fragment is removed
 * or its activity finishes.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import callbacks.TestModeCallback
import com.fyber.fairbid.common.concurrency.SettableFuture as AbstractFuture
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.AdapterException
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.bj
import com.fyber.offerwall.IntegrationError as l0_2
import com.fyber.offerwall.SdkEvent as q1_2
import kotlin.Pair
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import app.network.NetworkInfo
import app.ads.ActionClickListener as NavigationClickListener
import app.ads.AdapterPlacementManager as PlacementsLoader

class NetworkStatusFragment : Fragment() {

    /**
     * A new instance is created on every updateAdapters call and set on listView, so this always
     * points at the adapter currently shown.
     */
    var concatAdapter: ConcatAdapter? = null

    lateinit var statusSection: InstanceSection
    /**
     * Stays null unless the network supports test mode; it is assigned in the same branch as
     * testModeAdapter, which updateAdapters tests instead of this field.
     */
    var testModeSection: InstanceSection? = null
    lateinit var instancesSection: InstanceSection
    lateinit var biddingSection: InstanceSection
    lateinit var customSection: InstanceSection

    lateinit var listView: ListView

    /**
     * Holds the per-network state from NetworkStatusHolder.cache; it is set in onViewCreated and
     * cleared only on final teardown in onDestroyView.
     */
    var networkStatus: NetworkStatusHolder? = null
    var testModeAdapter: TestModeAdapter? = null
    var statusAdapter: StatusItemAdapter? = null

    lateinit var instancesAdapter: PlacementListAdapter2
    lateinit var biddingAdapter: PlacementListAdapter2
    lateinit var customAdapter: PlacementListAdapter2

    /**
     * Registered for event ids 9, 10 and 11 only between onStart and onStop.
     */
    val updateReceiver = com.applovin.exoplayer2.l.a0_2(this, 4)

    /**
     * Index 0 instance; onViewCreated adds it to the holder's testModeState, not to the holder
     * itself.
     */
    val placementsObserver = NetworkStatusObserver(this, 0)

    /**
     * Index 1 instance; onViewCreated adds it to the NetworkStatusHolder.
     */
    val statusObserver = NetworkStatusObserver(this, 1)

    /**
     * Builds the rows in a fixed order: configuration, SDK, credentials, activities, permissions,
     * adapter start. The credentials and adapter-start rows appear only when isLoaded is false, so
     * a loaded network yields 4 rows and any other yields 6, which matches the initial capacity.
     */
    fun buildStatusItems(initStatus: NetworkInitStatus): ArrayList<AdRequestParams> {
        val list = ArrayList<AdRequestParams>(6)

        if (initStatus.isReady) {
            list.add(AdRequestParams(
                3,
                R.string.fb_ts_network_configuration_ok,
                R.drawable.fb_ic_configured_success,
                1
            ))
        } else {
            // When not ready but debuggable, the row uses the constructor that takes an extra
            // string resource for the detail text.
            if (initStatus.isDebuggable) {
                list.add(AdRequestParams(
                    R.string.fb_ts_network_configuration_failed,
                    R.drawable.fb_ic_configured_failure,
                    when (initStatus.network) {
                        // Every network other than ADMOB gets the GAM missing-configuration text.
                        Network.ADMOB -> R.string.fb_ts_mediation_network_status_only_admob_missing_configuration
                        else -> R.string.fb_ts_mediation_network_status_only_gam_missing_configuration
                    }
                ))
            } else {
                list.add(AdRequestParams(
                    3,
                    R.string.fb_ts_network_configuration_failed,
                    R.drawable.fb_ic_configured_failure,
                    3
                ))
            }
        }

        // The SDK row's flag is false only when the version is exactly "?"; any other version
        // string passes true.
        if (initStatus.isEnabled) {
            val version = initStatus.sdkVersion() as String
            // Only bj.TRUE selects the below-minimum row; any other value takes the success row
            // with the plain version text.
            if (initStatus.isBelowMinimumVersion() == bj.TRUE) {
                list.add(AdRequestParams(
                    resources.getString(
                        R.string.fb_ts_mediation_network_status_below_minimum_version,
                        version,
                        initStatus.minimumSupportedVersion
                    ),
                    5,
                    R.string.fb_ts_network_sdk_integrated,
                    R.drawable.fb_ic_sdk_integrated_failure,
                    !("?" == version),
                    3
                ))
            } else {
                list.add(AdRequestParams(
                    version,
                    5,
                    R.string.fb_ts_network_sdk_integrated,
                    R.drawable.fb_ic_sdk_integrated_success,
                    !("?" == version),
                    1
                ))
            }
        } else {
            // For a network that is not enabled, a null integration error produces a row with no
            // detail text.
            val reason = initStatus.integrationError
            if (reason != null) {
                // Only the two errors matched below get specific text; any other value keeps the
                // not-specified text.
                var reasonString = getString(R.string.fb_ts_mediation_network_status_reason_not_specified)
                when (reason) {
                    l0_2.CLEAR_TEXT_PERMITTED_IS_FALSE -> {
                        reasonString = getString(R.string.fb_ts_mediation_network_status_clear_text_traffic_permitted_false)
                    }
                    l0_2.MINIMUM_OS_REQUIREMENTS_NOT_MET -> {
                        reasonString = getString(R.string.fb_ts_mediation_network_status_minimum_os_requirements_not_met)
                    }
                    else -> {}
                }

                list.add(AdRequestParams(
                    reasonString,
                    5,
                    R.string.fb_ts_network_sdk_not_integrated,
                    R.drawable.fb_ic_sdk_integrated_failure,
                    true,
                    3
                ))
            } else {
                list.add(AdRequestParams(
                    5,
                    R.string.fb_ts_network_sdk_not_integrated,
                    R.drawable.fb_ic_sdk_integrated_failure,
                    3
                ))
            }
        }
        // Read once because it gates both the credentials row and the adapter-start row.
        val isLoaded = initStatus.isLoaded
        if (!isLoaded) {
            if (initStatus.isInstalled) {
                // Joins the credential entries with ",\n", so ["a", "b"] becomes "a,\nb". An empty
                // list gives an empty string and a false flag.
                val sb = StringBuilder()
                for (info in initStatus.credentialsInfo as List<String>) {
                    if (sb.isNotEmpty()) {
                        sb.append(",\n")
                    }
                    sb.append(info)
                }
                list.add(AdRequestParams(
                    sb.toString(),
                    4,
                    R.string.fb_ts_network_credentials_found,
                    R.drawable.fb_ic_credentials_success,
                    sb.isNotEmpty(),
                    1
                ))
            } else {
                list.add(AdRequestParams(
                    4,
                    R.string.fb_ts_network_credentials_not_found,
                    R.drawable.fb_ic_credentials_failure,
                    3
                ))
            }
        }
        // Missing activities produce a row ending in 3, which disables the placement lists.
        if (!initStatus.missingActivities.isEmpty()) {
            list.add(AdRequestParams(
                2,
                R.string.fb_ts_network_missing_activities,
                R.drawable.fb_ic_activities_failure,
                3
            ))
        } else {
            list.add(AdRequestParams(
                2,
                R.string.fb_ts_network_all_activities_present,
                R.drawable.fb_ic_activities_success,
                1
            ))
        }
        // The missing-permissions row ends in 2, not 3, so on its own it does not disable the
        // placement lists.
        if (initStatus.hasMissingPermissions()) {
            list.add(AdRequestParams(
                1,
                R.string.fb_ts_network_missing_permissions,
                R.drawable.fb_ic_permissions_failure,
                2
            ))
        } else {
            list.add(AdRequestParams(
                1,
                R.string.fb_ts_network_all_permissions_present,
                R.drawable.fb_ic_permissions_success,
                1
            ))
        }

        if (!isLoaded) {
            // This local function shadows Fragment.getString within this block and maps the
            // adapter start future to a single row.
            fun getString(
                result: AbstractFuture<Boolean>,
            ): AdRequestParams {
                // A pending future gives a "not started yet" row ending in 1. That row does not
                // disable the lists, which is why onViewCreated listens for completion.
                return if (result.isDone) {
                    try {
                        if (result.get()) {
                            AdRequestParams(
                                6,
                                R.string.fb_ts_network_adapter_started,
                                R.drawable.fb_ic_network_started,
                                1
                            )
                        } else {
                            AdRequestParams(
                                6,
                                R.string.fb_ts_network_adapter_failed_to_start,
                                R.drawable.fb_ic_network_failed_to_start,
                                3
                            )
                        }
                    } catch (e: Exception) {
                        // The failure text is the AdapterException reason name when that is the
                        // cause, otherwise the exception message; a null message becomes "".
                        var message = e.message
                        if (e.cause is AdapterException) {
                            message = (e.cause as AdapterException).reason.name
                        }
                        AdRequestParams(
                            message ?: "",
                            6,
                            R.string.fb_ts_network_adapter_failed_to_start,
                            R.drawable.fb_ic_network_failed_to_start,
                            true,
                            3
                        )
                    }
                } else {
                    AdRequestParams(
                        6,
                        R.string.fb_ts_network_adapter_not_started_yet,
                        R.drawable.fb_ic_network_started,
                        1
                    )
                }
            }
            // The future is read at build time, so refreshStatus rebuilds all rows to show a
            // result that arrives later.
            list.add(getString(initStatus.adapterStarted))

        }
        return list
    }

    /**
     * The inflated root is cast to TextView, so layoutId must inflate a TextView. The row is not
     * selectable and carries id as its data.
     */
    fun createSectionHeader(inflater: LayoutInflater, id: String, layoutId: Int, header: String): ListView.FixedViewInfo {
        val fvi = listView.FixedViewInfo()
        fvi.data = id
        fvi.isSelectable = false
        fvi.view = inflater.inflate(layoutId, listView, false)
        (fvi.view as TextView).text = header
        return fvi
    }

    /**
     * Replaces the three placement item lists and starts an empty holders map for each adapter. It
     * then rebuilds the section list with status first, then test mode, custom, instances and
     * bidding, leaving out any placement section with no items.
     */
    fun updateAdapters(holder: NetworkStatusHolder) {
        with (customAdapter) {
            items = holder.customPlacements
            // onDestroyView later scans this map for banner holders to release.
            holders = HashMap()
            notifyDataSetChanged()
        }
        with (instancesAdapter) {
            items = holder.placements
            holders = HashMap()
            notifyDataSetChanged()
        }
        with (biddingAdapter) {
            items = holder.programmaticPlacements
            holders = HashMap()
            notifyDataSetChanged()
        }

        val sections = ArrayList<InstanceSection>()
        sections.add(statusSection)
        // A non-null testModeAdapter means testModeSection was set in the same branch, so the !!
        // holds.
        if (testModeAdapter != null) {
            sections.add(testModeSection!!)
        }
        if (customAdapter.items.isNotEmpty()) {
            sections.add(customSection)
        }
        if (instancesAdapter.items.isNotEmpty()) {
            sections.add(instancesSection)
        }
        if (biddingAdapter.items.isNotEmpty()) {
            sections.add(biddingSection)
        }
        concatAdapter = ConcatAdapter()
        concatAdapter!!.setSections(sections)
        listView.adapter = concatAdapter
    }

    /**
     * Rebuilds the status rows once the adapter's start is known; a failed row disables every
     * placement list, as in onViewCreated.
     */
    fun refreshStatus(initStatus: NetworkInitStatus) {
        val items = buildStatusItems(initStatus)
        statusAdapter?.let {
            it.items = items
            it.notifyDataSetChanged()
        }
        // The rule is the same as in onViewCreated: any row with retryCount 3 turns every list
        // off.
        val enableButtons = items.none { it.retryCount == 3 }
        instancesAdapter.isActive = enableButtons
        instancesAdapter.notifyDataSetChanged()
        // Bidding also requires isAutoInit and custom placements also require isLoaded, matching
        // the values set when the adapters were created.
        biddingAdapter.isActive = enableButtons && initStatus.isAutoInit
        biddingAdapter.notifyDataSetChanged()
        customAdapter.isActive = enableButtons && initStatus.isLoaded
        customAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fb_fragment_network_status, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view destruction, for example when the fragment goes to the back stack,
        // while the cached holder stays alive.
        networkStatus!!.deleteObserver(statusObserver)
        networkStatus!!.testModeState.deleteObserver(placementsObserver)
        // Only final teardown releases resources; otherwise the holder stays cached so a recreated
        // view reuses its loader and receivers.
        if (isRemoving || activity.isFinishing) {
            // Each of the three adapters' holder maps is scanned, and every banner holder's banner
            // is released with false.
            for (holder in instancesAdapter.holders.values) {
                if (holder is BannerViewHolder) {
                    (holder.banner as BannerDestroyer).releaseBanner(false)
                }
            }
            for (holder in biddingAdapter.holders.values) {
                if (holder is BannerViewHolder) {
                    (holder.banner as BannerDestroyer).releaseBanner(false)
                }
            }
            for (holder in customAdapter.holders.values) {
                if (holder is BannerViewHolder) {
                    (holder.banner as BannerDestroyer).releaseBanner(false)
                }
            }
            val status = networkStatus!!
            // Removing the cache entry makes the next onViewCreated for this network build a new
            // holder and register event ids 33 to 35 again.
            NetworkStatusHolder.cache.remove(status.networkName)
            val receiver = status.eventReceiver
            // These ids match the registrations made when the holder was created in onViewCreated.
            EventBus.unregisterReceiver(33, receiver)
            EventBus.unregisterReceiver(34, receiver)
            EventBus.unregisterReceiver(35, receiver)
            EventBus.unregisterReceiver(8, status.testModeState.eventReceiver)
            val loader = status.placementsLoader
            val fairBid = com.fyber.fairbid.internal.e_2.a
            // The placements listener is removed only when the application context is non-null.
            if (com.fyber.fairbid.internal.e_2.b.c().application.applicationContext != null) {
                fairBid.n().removePlacementsListener(loader.callback)
            }
            networkStatus = null
        }
    }

    override fun onStart() {
        super.onStart()
        // The unregistration in onStop happens before super.onStop, mirroring this order.
        EventBus.registerReceiver(9, updateReceiver)
        EventBus.registerReceiver(10, updateReceiver)
        EventBus.registerReceiver(11, updateReceiver)
    }

    override fun onStop() {
        EventBus.unregisterReceiver(9, updateReceiver)
        EventBus.unregisterReceiver(10, updateReceiver)
        EventBus.unregisterReceiver(11, updateReceiver)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back and close buttons share one listener class and differ only by index, 1 for back
        // and 0 for close.
        view.findViewById<View>(R.id.TestSuite_Network_BackImageButton).setOnClickListener(NavigationClickListener(this, 1))
        view.findViewById<View>(R.id.TestSuite_Network_CloseImageButton).setOnClickListener(NavigationClickListener(this, 0))

        listView = view.findViewById<ListView>(R.id.TestSuite_Network_StatusInfoList)
        val networkName = arguments.getString("NETWORK_NAME")
        val cache = NetworkStatusHolder.cache
        var holder = cache[networkName]
        // On the first visit for a network, a holder is built. The method throws
        // IllegalArgumentException if no status or adapter is found, before anything is registered
        // or cached.
        if (holder == null) {
            holder = NetworkStatusHolder()
            val fairBid = com.fyber.fairbid.internal.e_2.a
            val initStatus = fairBid.b().forName(networkName)
                ?: throw IllegalArgumentException("Unable to obtain network status for $networkName")
            val pool: AdapterPool = fairBid.a()
            val network = initStatus.network
            val adapter: NetworkAdapter = pool.getAdapter(network.canonicalName, false)
                ?: throw IllegalArgumentException("Unable to get an adapter for " + network.canonicalName)
            val sdkConfiguration = com.fyber.fairbid.internal.e_2.b.k().sdkConfiguration
            val loader = PlacementsLoader(adapter, sdkConfiguration)
            holder.placementsLoader = loader
            holder.networkName = networkName
            // TestModeState receives its own forName lookup rather than reusing initStatus.
            holder.testModeState = TestModeState(loader, fairBid.b().forName(networkName))
            val receiver = holder.eventReceiver
            EventBus.registerReceiver(33, receiver)
            EventBus.registerReceiver(34, receiver)
            EventBus.registerReceiver(35, receiver)
            // The holder is cached only after its receivers are registered, so every cached holder
            // has receivers for onDestroyView to remove.
            cache[networkName] = holder
        }
        networkStatus = holder
        val layoutInflater = LayoutInflater.from(view.context)
        val statusHeaders = ArrayList(Collections.singleton(createSectionHeader(
            layoutInflater,
            "Status",
            R.layout.fb_row_section_header,
            getString(R.string.fb_ts_network_integration_status_header))))
        val fairBid = com.fyber.fairbid.internal.e_2.a
        // The status is fetched again by argument instead of being taken from the holder, so rows
        // always reflect the current status.
        val initStatus = fairBid.b().forName(arguments.getString("NETWORK_NAME"))
        view.findViewById<TextView>(R.id.TestSuite_Network_TitleLabel).text = initStatus.displayName
        val statusItems = buildStatusItems(initStatus)

        // Placement buttons stay disabled while any status check failed
        var enableButtons = true
        for (status in statusItems) {
            if (status.retryCount == 3) {
                enableButtons = false
                break
            }
        }
        val itemAdapter = StatusItemAdapter(layoutInflater, statusItems)
        statusAdapter = itemAdapter
        statusSection = InstanceSection(statusHeaders, itemAdapter)
        // The test mode section exists only for networks that support it; otherwise
        // testModeAdapter and testModeSection stay null.
        if (initStatus.supportsTestMode) {
            val testModeState = networkStatus!!.testModeState
            val modeAdapter = TestModeAdapter(
                layoutInflater,
                TestModeCallback(testModeState, 13),
                testModeState.enabled
            )
            testModeAdapter = modeAdapter
            val testModeHeaders = ArrayList(Collections.singleton(createSectionHeader(
                layoutInflater,
                "Test Mode",
                R.layout.fb_row_section_header,
                getString(R.string.fb_ts_network_test_mode_header))))
            testModeSection = InstanceSection(testModeHeaders, modeAdapter)
        }
        // Each placement adapter starts empty with its isActive set here; updateAdapters fills the
        // items afterwards.
        instancesAdapter = PlacementListAdapter2(layoutInflater).apply {
            isActive = enableButtons
            notifyDataSetChanged()
        }
        instancesSection = InstanceSection(
            ArrayList(Collections.singleton(createSectionHeader(
                LayoutInflater.from(activity),
                "Network Instances",
                R.layout.fb_row_section_header,
                getString(R.string.fb_ts_network_mediation_placements_header, getString(initStatus.networkType))))),
            instancesAdapter
        )
        biddingAdapter = PlacementListAdapter2(layoutInflater).apply {
            isActive = enableButtons && initStatus.isAutoInit
            notifyDataSetChanged()
        }
        val biddingInflater = LayoutInflater.from(activity)
        val biddingHeaders = ArrayList(Collections.singleton(createSectionHeader(
            biddingInflater,
            "Programmatic Network Instances",
            R.layout.fb_row_section_header,
            getString(R.string.fb_ts_network_bidding_placements_header, getString(initStatus.networkType)))))
        // Networks without auto-init get a footer row, built with createSectionHeader using the
        // footer layout. Other networks get an empty footer list.
        val biddingFooters = if (!initStatus.isAutoInit) {
            ArrayList(Collections.singleton(createSectionHeader(
                biddingInflater,
                "Bidding is not supported yet on this version of FairBid",
                R.layout.fb_row_section_footer,
                getString(R.string.fb_ts_network_biding_not_supported))))
        } else {
            ArrayList<ListView.FixedViewInfo>()
        }
        biddingSection = InstanceSection(biddingHeaders, biddingFooters, biddingAdapter)
        customAdapter = PlacementListAdapter2(layoutInflater).apply {
            isActive = enableButtons && initStatus.isLoaded

            notifyDataSetChanged()
        }
        customSection = InstanceSection(
            ArrayList(Collections.singleton(createSectionHeader(
                LayoutInflater.from(activity),
                "Custom Integration Instances",
                R.layout.fb_row_section_header,
                getString(R.string.fb_ts_network_non_traditional_placements_header, getString(initStatus.networkType))))),
            customAdapter
        )
        // A listener is needed only when buttons are enabled and the start future is still
        // pending. It runs on the executor from fairBid.k() and hands the views to the main thread.
        if (enableButtons) {
            val adapterStarted = initStatus.adapterStarted
            // If the future is already done, buildStatusItems has already produced the final row,
            // so no listener is needed.
            if (!adapterStarted.isDone) {
                adapterStarted.addListener(
                    Runnable { listView.post { refreshStatus(initStatus) } },
                    fairBid.k()
                )
            }
        }
        // This status-only adapter is replaced almost at once, because updateAdapters creates a
        // fresh ConcatAdapter with all non-empty sections.
        concatAdapter = ConcatAdapter()
        concatAdapter!!.setSections(Collections.singletonList(statusSection))
        updateAdapters(networkStatus!!)
        val testModeState = networkStatus!!.testModeState
        val modeAdapter = testModeAdapter
        if (modeAdapter != null) {
            // The pair's second value is true when a test-mode change is pending or test mode is
            // disabled.
            modeAdapter.state = Pair(testModeState.label, testModeState.pending || !testModeState.enabled)
            modeAdapter.notifyDataSetChanged()
        }
        // Observers are added only after every adapter and section exists; both are removed again
        // in onDestroyView.
        networkStatus!!.addObserver(statusObserver)
        networkStatus!!.testModeState.addObserver(placementsObserver)
        listView.adapter = concatAdapter
        // The screen-shown event is sent only when a status is found for the name, and its
        // NetworkInfo carries only the canonical name.
        val networkAdapter = fairBid.b().forName(networkName)
        if (networkAdapter != null) {
            val eventReporter = com.fyber.fairbid.internal.e_2.b.a()
            val canonicalName = networkAdapter.network.canonicalName
            val event = eventReporter.eventFactory.createEvent(q1_2.TEST_SUITE_NETWORK_SCREEN_SHOWN)
            event.networkInfo = NetworkInfo(null, canonicalName, null, null, null)
            n.a(eventReporter.eventSender, event, event, false)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
